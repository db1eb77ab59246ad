/*
 * Dialog button handler that cancels the prompt dialog, so its cancel listener runs and the dialog
 * closes.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelPromptListener implements DialogInterface.OnClickListener {
	final Knitweb activity;

	CancelPromptListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
