/*
 * On Yes, closes the dialog and resets the fields suffixed 4: row count 0, up button back to "+",
 * texts cleared, repeat count 1 and repeat row 0.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCounterThreeYesListener implements DialogInterface.OnClickListener {

	final ResetCounterThreeListener owner;

	ResetCounterThreeYesListener(ResetCounterThreeListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.counter.rowCount4 = 0;
		owner.counter.rowUpButton4.setText("+");
		owner.counter.rowMax4.setText("");
		owner.counter.info4.setText("");
		owner.counter.label4.setText("");
		owner.counter.repeats4.setText("");
		owner.counter.repeatCount4 = 1;
		owner.counter.repeatRow4 = 0;
		// Saving runs only after all of the fields are reset.
		owner.counter.saveState();
	}
}
