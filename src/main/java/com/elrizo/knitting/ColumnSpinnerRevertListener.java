/*
 * Button handler that cancels the column dialog and resets its spinner to the count already stored
 * in grid, dropping the unsaved pick; a stored count of 3 selects index 1.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.Spinner;

final class ColumnSpinnerRevertListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;
	private final Spinner spinner;

	ColumnSpinnerRevertListener(grid owner, Spinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The spinner's entries start at two columns
		this.spinner.setSelection(this.owner.columnCount - 2);
	}
}
