/*
 * On Yes, closes the dialog and resets the fields suffixed 3: row count 0, up button back to "+",
 * texts cleared, repeat count 1 and repeat row 0.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCounterTwoYesListener implements DialogInterface.OnClickListener {

	final ResetCounterTwoListener owner;

	ResetCounterTwoYesListener(ResetCounterTwoListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.counter.rowCount3 = 0;
		owner.counter.rowUpButton3.setText("+");
		owner.counter.rowMax3.setText("");
		owner.counter.info3.setText("");
		owner.counter.label3.setText("");
		owner.counter.repeats3.setText("");
		owner.counter.repeatCount3 = 1;
		owner.counter.repeatRow3 = 0;
		// Saving runs only after all of the fields are reset.
		owner.counter.saveState();
	}
}
