package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the main cancel button listener
 * 
 * */
final class MainCancelListener implements DialogInterface.OnClickListener {
	final main activity;

	/**
	 * @param activity the activity for which this listener is handling
	 * */
	MainCancelListener(final main activity) {
		this.activity = activity;
	}

	/**
	 * cancel() rather than dismiss() also fires any cancel listener attached to the dialog.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}
}
