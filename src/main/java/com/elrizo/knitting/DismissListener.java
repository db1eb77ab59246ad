/*
 * Dialog button handler that cancels its dialog and changes nothing else.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final WordItemMenuListener owner;

	DismissListener(WordItemMenuListener itemMenuListener) {
		owner = itemMenuListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}
}
