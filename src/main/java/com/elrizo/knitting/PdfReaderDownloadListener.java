/*
 * Reaches its activity through host.itemClick.activity and reuses one Intent, trying the store
 * app's search first and then the web search.
 */
package com.elrizo.knitting;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * "Yes, Please" of the "No PDF Application Found" dialog: opens the store's list of PDF readers.
 */
final class PdfReaderDownloadListener implements DialogInterface.OnClickListener {
	final PatternMenuListener host;

	PdfReaderDownloadListener(final PatternMenuListener host) {
		this.host = host;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		// The query searches the store's apps for the words pdf reader.
		marketIntent.setData(Uri.parse("market://search?q=pdf%20reader&c=apps"));
		// The store app's market URI first, then the web page; a toast only when neither opens.
		try {
			host.itemClick.activity.startActivity(marketIntent);
		} catch (final ActivityNotFoundException e) {
			marketIntent.setData(Uri.parse("https://play.google.com/store/search?q=pdf%20reader&c=apps"));
			try {
				host.itemClick.activity.startActivity(marketIntent);
			} catch (final ActivityNotFoundException e2) {
				// This is reached only when neither attempt finds an activity to handle the
				// Intent.
				Toast.makeText(host.itemClick.activity, "Cannot open Google Play store!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
