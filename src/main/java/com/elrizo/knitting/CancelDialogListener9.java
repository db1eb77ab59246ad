/*
 * Dialog button handler that only cancels its own dialog; onClick never uses the stored patterns
 * activity.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener9 implements DialogInterface.OnClickListener {
	final patterns activity;

	CancelDialogListener9(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		dialog.cancel();
	}
}
