/*
 * Opens main's store page and then records a rated flag in main's shared preferences.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate It" button of main's rating dialog: opens the app's store page, then marks it as rated.
 */
final class RateItListener implements DialogInterface.OnClickListener {
	final main owner;

	RateItListener(final main o) {
		this.owner = o;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent goToMarket = new Intent(Intent.ACTION_VIEW);
		goToMarket.setData(Uri.parse("market://details?id=com.elrizo.knitting"));
		// The web page is tried when the store app cannot open the market URI.
		if (!owner.startActivitySafely(goToMarket)) {
			goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elrizo.knitting"));
			// The result of the second attempt is ignored, so no message appears when neither
			// attempt opens.
			owner.startActivitySafely(goToMarket);
		}
		// The flag is written whether or not a store page opened, and it is stored as the string
		// true, not as a boolean.
		final SharedPreferences.Editor editor = main.prefs.edit();
		editor.putString("rated", "true");
		// commit writes synchronously before it returns.
		editor.commit();
	}
}
