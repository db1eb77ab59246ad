package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Listener that opens the help website.
 */
final class OpenHelpListener3 implements android.content.DialogInterface.OnClickListener {

	/** Handle to the parent activity */
	final main activity;

	/**
	 * Constructor for the OpenHelpListener3.
	 * @param main the parent activity.
	 */
	OpenHelpListener3(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The dialog is cancelled first, so it closes even if the browser cannot be started.
		dialog.cancel();
		try {
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://developer.example/p/kpd-advanced-help.html"));
			this.activity.appContext.startActivity(browserIntent);
		} catch (final Exception e) {
			Toast.makeText(this.activity.appContext,
					"Error opening web browser!", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
