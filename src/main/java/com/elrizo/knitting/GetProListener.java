/*
 * Store link for the import dialog in myyarns. One Intent is reused, and only its data URI changes
 * between the store-app attempt and the web attempt.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * "Get KPD Pro" button of the import dialog: opens the Pro version's store page, as main's
 * menu item does.
 */
final class GetProListener implements DialogInterface.OnClickListener {
	final myyarns owner;

	GetProListener(final myyarns myyarns_owner) {
		owner = myyarns_owner;
	}

	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// The owner's startActivitySafely reports failure as false, and each false result moves on
		// to the next fallback.
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=com.example.knittingpro"));
		// The store app's market URI first, then the web page; a toast only when neither opens.
		if (!owner.startActivitySafely(marketIntent)) {
			marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.knittingpro"));
			if (!owner.startActivitySafely(marketIntent)) {
				Toast.makeText(owner, "Cannot open Google Play store!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
