package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour of the main cancel button listener
 */
final class MainCancelDialogListener implements DialogInterface.OnClickListener
{
	final main activity;

	MainCancelDialogListener(final main activity)
	{
		this.activity = activity;
	}

	/**
	 * cancel() rather than dismiss() also runs any cancel listener on the dialog.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, 
			final int id)
	{
		// Cancel the dialog
		dialog.cancel();
	}
}
