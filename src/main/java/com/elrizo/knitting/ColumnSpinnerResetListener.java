/*
 * Button handler that cancels the column dialog and puts its spinner back on the column count
 * saved in grid.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.Spinner;

final class ColumnSpinnerResetListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;
	private final Spinner spinner;

	ColumnSpinnerResetListener(grid owner, Spinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Index is the saved count minus two, so a saved count of 4 selects index 2.
		this.spinner.setSelection(this.owner.columnCount + -2);
	}
}
