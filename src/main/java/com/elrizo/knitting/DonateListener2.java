package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Listener that marks the user as having donated and opens the paypal
 * donations page in a web browser.
 */
final class DonateListener2 implements android.content.DialogInterface.OnClickListener {

	/** Handle to the parent activity */
	final main activity;

	/**
	 * Constructor for the DonateListener2.
	 * @param main the parent activity.
	 */
	DonateListener2(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The flag is stored and committed before the browser opens, so it stays "true" even if
		// the page never loads.
		this.activity.prefsEditor.putString("donated", "true");
		this.activity.prefsEditor.commit();
		dialog.cancel();
		try {
			final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.paypal.com/cgi-bin/webscr?"
							+ "cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID&item_name="
							+ "Knitting Patterns Database Donation"));
			this.activity.appContext.startActivity(browserIntent);
		} catch (final Exception e) {
			Toast.makeText(this.activity.appContext,
					"Error opening web browser!", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
