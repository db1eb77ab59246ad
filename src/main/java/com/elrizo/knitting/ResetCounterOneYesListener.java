/*
 * On Yes, closes the dialog and resets the fields suffixed 2: row count 0, up button back to "+",
 * texts cleared, repeat count 1 and repeat row 0.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCounterOneYesListener implements DialogInterface.OnClickListener {

	final ResetCounterOneListener owner;

	ResetCounterOneYesListener(ResetCounterOneListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.counter.rowCount2 = 0;
		owner.counter.rowUpButton2.setText("+");
		owner.counter.rowMax2.setText("");
		owner.counter.info2.setText("");
		owner.counter.label2.setText("");
		owner.counter.repeats2.setText("");
		owner.counter.repeatCount2 = 1;
		owner.counter.repeatRow2 = 0;
		// Saving runs only after all of the fields are reset.
		owner.counter.saveState();
	}
}
