/*
 * Close button of the buttonhole instructions dialog; it only cancels the dialog, and the pattern
 * stays on the clipboard.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
	final ButtonHoleCalcListener owner;

	CloseDialogListener(ButtonHoleCalcListener buttonHoleCalcListener) {
		owner = buttonHoleCalcListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
