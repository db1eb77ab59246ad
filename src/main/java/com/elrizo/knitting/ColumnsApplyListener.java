/*
 * Applies the column count picked in the spinner to the pattern grid, resizes its columns and
 * saves the count in preferences under numbergridcolumns.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.Spinner;

final class ColumnsApplyListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;
	private final Spinner spinner;

	ColumnsApplyListener(grid owner, Spinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Spinner entries are numeric strings; parseInt throws on any other text.
		this.owner.columnCount = Integer.parseInt(this.spinner.getSelectedItem().toString());
		// Each gap between columns takes a tenth of a column's width
		this.owner.columnWidthFactor = ((float)this.owner.columnCount) + 0.1f * ((float)(this.owner.columnCount - 1));
		// For 3 columns the factor is 3.2, so a 1080-pixel screen gives 337-pixel columns.
		this.owner.gridView.setColumnWidth((((int)(((float)this.owner.screenWidth) / this.owner.columnWidthFactor))));
		this.owner.prefsEditor.putInt("numbergridcolumns", this.owner.columnCount);
		this.owner.prefsEditor.commit();
		// Restoring the scroll position and invalidating makes the adapter rebuild its cells with
		// the new factor.
		this.owner.gridView.setSelection(this.owner.firstVisiblePosition);
		this.owner.gridView.invalidateViews();
	}
}
