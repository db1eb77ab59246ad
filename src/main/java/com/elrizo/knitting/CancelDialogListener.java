/*
 * Dialog button handler that cancels the dialog it belongs to, triggering that dialog's cancel
 * listener before dismissal.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final Knitweb activity;
	
	CancelDialogListener(Knitweb activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
