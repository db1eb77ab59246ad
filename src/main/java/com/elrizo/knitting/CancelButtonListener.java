/*
 * Dialog button handler whose click cancels its dialog, which runs any cancel listener and then
 * dismisses it.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {
	final Knitweb activity;

	CancelButtonListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
