package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that dismisses its dialog.
 */
final class DismissListener5 implements DialogInterface.OnClickListener {

	/** Handle to the parent activity */
	final main activity;

	/**
	 * Constructor for the DismissListener5.
	 * @param main the parent activity.
	 */
	DismissListener5(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Only dismisses the dialog. The activity handle is not read here.
		dialog.dismiss();
	}
}
