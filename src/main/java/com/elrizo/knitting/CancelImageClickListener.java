package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Only closes the dialog, so the picker stays open for another choice.
 */
final class CancelImageClickListener implements DialogInterface.OnClickListener {

	final ImageItemClickListener owner;

	CancelImageClickListener(ImageItemClickListener owner) {
		this.owner = owner;
	}



	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Execute this code when the user clicks
		// the cancel button on the Alert Dialog.
		dialogInterface.dismiss();
	}
}
