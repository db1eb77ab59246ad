/*
 * Button handler for a pattern-menu dialog that dismisses the dialog and does nothing more.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissListener3 implements android.content.DialogInterface.OnClickListener {
	final PatternMenuListener host;

	DismissListener3(PatternMenuListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
