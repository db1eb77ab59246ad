/*
 * Dialog button handler that only dismisses its dialog without going through cancel; the held
 * patterns activity is unused in onClick.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseDialogListener4 implements DialogInterface.OnClickListener {
	final patterns activity;

	CloseDialogListener4(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		dialog.dismiss();
	}
}
