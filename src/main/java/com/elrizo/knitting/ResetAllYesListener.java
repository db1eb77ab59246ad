/*
 * Handles the Yes button of the reset confirmation dialog: it closes the dialog, clears the row
 * count, texts and repeat state of the group of fields suffixed 1 on the owner's pattern, then
 * saves.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetAllYesListener implements
		DialogInterface.OnClickListener {

	final PatternResetListener owner;

	ResetAllYesListener(PatternResetListener updator) {
		owner = updator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.pattern.rowCount1 = 0;
		owner.pattern.rowUpButton1.setText("+");
		owner.pattern.rowMax1.setText("");
		owner.pattern.info1.setText("");
		owner.pattern.label1.setText("");
		owner.pattern.repeats1.setText("");
		// The repeat count restarts at 1, while the row count and repeat row restart at 0.
		owner.pattern.repeatCount1 = 1;
		owner.pattern.repeatRow1 = 0;
		// Saving comes after every field is reset, so the saved state reflects the cleared values.
		owner.pattern.saveState();
	}
}
