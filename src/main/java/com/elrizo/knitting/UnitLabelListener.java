/*
 * Switches the buttonhole form between stitch and row wording according to the spinner's
 * selection, and sets the unit word used in the generated pattern.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class UnitLabelListener implements AdapterView.OnItemSelectedListener {
	final buttoncalc owner;

	UnitLabelListener(buttoncalc buttoncalc2) {
		owner = buttoncalc2;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Only the exact text "same row" selects stitches; any other item falls through to rows.
		if (this.owner.holesSpinner.getSelectedItem().toString().equals("same row")) {
			this.owner.totalRowsLabel.setText("Total number of Stitches");
			this.owner.stitchesBeforeLabel.setText("# stitches before 1st hole");
			this.owner.stitchesAfterLabel.setText("# stitches after last hole");
			this.owner.stitchesPerHoleLabel.setText("# stitches per buttonhole");
			// The spaces on both sides let the unit sit directly between numbers and words when
			// ButtonHoleCalcListener builds the pattern.
			this.owner.patternName = " stitches ";

		} else {
			this.owner.totalRowsLabel.setText("Total number of Rows");
			this.owner.stitchesBeforeLabel.setText("# rows before 1st hole");
			this.owner.stitchesAfterLabel.setText("# rows after last hole");
			this.owner.stitchesPerHoleLabel.setText("# rows per buttonhole");
			this.owner.patternName = " rows ";
		}
	}

	/**
	 * With nothing selected, the labels and unit stay as they were last set.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
