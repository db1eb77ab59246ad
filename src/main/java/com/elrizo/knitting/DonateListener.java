/*
 * Donate button handler: it records the donation in preferences, closes the dialog and opens the
 * donation page in a browser.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class DonateListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;

	DonateListener(grid owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The flag is committed before the browser opens, so it stays set even if no browser can
		// be started.
		this.owner.prefsEditor.putString("donated", "true");
		this.owner.prefsEditor.commit();
		dialog.cancel();
		try {
			Intent startIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_HOSTED_BUTTON_ID&item_name=Knitting Patterns Database Donation"));
			this.owner.startActivity(startIntent);
		} catch(Exception e) {
			Toast.makeText(this.owner, "Error opening web browser!", Toast.LENGTH_SHORT).show();
		}
	}
}
