/*
 * Dialog button that sends the URL-bar address to an online web-to-print converter. It escapes
 * only ?, =, & and spaces by hand, adds a random number as the r parameter, and loads the result
 * in the shared WebView.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

import java.util.Random;

final class SciweaversListener implements
		DialogInterface.OnClickListener {
	final Knitweb activity;
	SciweaversListener(Knitweb browser) {
		super();
		activity = browser;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Knitweb.webView.clearCache(true);
		// nextInt(100) gives 0–99, so rand is 1–100, which varies the request URL between clicks.
		int rand = (new Random()).nextInt(100) + 1;
		String encodedUrl = "http://www.sciweavers.org/iWeb2Print?url="
				+ (Knitweb.urlText.getText().toString()).replace("?", "%3F")
					.replace("=", "%3D").replace("&", "%26")
					.replace(" ", "%20") + "&r=  " + rand;
		Knitweb.webView.loadUrl(encodedUrl);
	}
}
