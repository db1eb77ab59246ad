/*
 * Dialog button that has an online HTML-to-PDF converter render the address in the URL bar. It
 * loads the converter page in the shared WebView with a generic user agent and a search-engine
 * Referer header.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.HashMap;

final class HtmlPdfConvertListener implements DialogInterface.OnClickListener {
	final Knitweb activity;

	HtmlPdfConvertListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Cache cleared so the converter page is fetched again rather than served from an earlier
		// load.
		Knitweb.webView.clearCache(true);
		// The page address is appended escaped.
		String url = "http://www.htmlpdf.com/iframeconvert?url="
				+ Uri.encode(Knitweb.urlText.getText().toString())
				+ "&orientation=Portrait&pageSize=A4";
		// Set on the WebView's shared settings, so this user agent also applies to every later
		// page load.
		Knitweb.webView.getSettings().setUserAgentString(
				"Mozilla/5.0");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Referer", "http://www.google.com/search");
		Knitweb.webView.loadUrl(url, map);
	}
}
