/*
 * Cancels the grid dialog it is attached to; any cancel listener on that dialog then runs.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class GridDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;

	GridDialogCancelListener(grid owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
