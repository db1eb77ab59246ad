/*
 * Dialog button handler that cancels the dialog it belongs to; the stored menu listener is never
 * read here.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final WordItemMenuListener owner;

	CancelDialogListener2(WordItemMenuListener itemMenuListener2) {
		owner = itemMenuListener2;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}
}
