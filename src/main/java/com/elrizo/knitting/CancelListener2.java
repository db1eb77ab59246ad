package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that cancels its dialog.
 */
final class CancelListener2 implements DialogInterface.OnClickListener {

	/** Handle to the parent activity */
	final main activity;

	/**
	 * Constructor for the CancelListener2.
	 * @param main the parent activity.
	 */
	CancelListener2(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Only cancels the dialog. The activity handle is not read here.
		dialog.cancel();
	}
}
