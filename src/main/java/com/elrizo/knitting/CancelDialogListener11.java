/*
 * Closes the sleeve instructions dialog by cancelling it when Close is pressed; the results stay
 * stored on the sleeve.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener11 implements DialogInterface.OnClickListener {
	final CalculateClickListener2 calculator;
	
	CancelDialogListener11(final CalculateClickListener2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
