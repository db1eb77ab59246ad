/*
 * Dialog button handler that cancels its dialog, running the dialog's cancel listener before it is
 * dismissed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelOnlyListener implements DialogInterface.OnClickListener {
	final Knitweb activity;
	
	CancelOnlyListener(Knitweb activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
