/*
 * Drives the Knitweb browser: it records the URL whose load has started, hides the progress
 * spinner when a page finishes, and routes each link itself. Mailto links become a send intent,
 * and one bundled asset page plays a sound. URLs containing ".pdf" raise a download confirmation
 * handled by the two dialog listeners, and all other URLs are loaded directly into the view.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.MailTo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class KnitwebWebViewClient extends WebViewClient {
	final Knitweb knitweb;

	KnitwebWebViewClient(final Knitweb knitweb) {
		super();
		this.knitweb = knitweb;
	}

	@Override
	public final void onLoadResource(final WebView view, final String url) {
		// lastUrl is set in onPageStarted, so the title is refreshed when the loaded resource is
		// the page that started loading.
		if (knitweb.lastUrl.equals(url)) {
			knitweb.invalidateTitle();
		}
	}

	@Override
	public final void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		knitweb.lastUrl = url;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		knitweb.setProgressBarIndeterminateVisibility(false);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		boolean ret = true;
		if (url.startsWith("mailto:")) {
			// email address clicked
			final MailTo mt = MailTo.parse(url);
			final Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { mt.getTo() });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					mt.getSubject());
			emailIntent.putExtra(android.content.Intent.EXTRA_CC, mt.getCc());
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
			knitweb.startActivity(emailIntent);
			view.reload();
		} else {
			// Unless the user agent is locked, it is switched on every navigation. URLs containing
			// that site name get a short fixed agent string and any other URL gets an empty
			// string, with the matching flag updated each time.
			if (!knitweb.userAgentLocked) {
				if (url.toLowerCase().contains("lionbrand")) {
					Knitweb.webView.getSettings().setUserAgentString(
							"Mozilla/5.0");
					knitweb.lionBrand = true;
				} else {
					Knitweb.webView.getSettings().setUserAgentString("");
					knitweb.lionBrand = false;
				}
			}
			knitweb.downloadUrl = url;
			if (knitweb.downloadUrl
					.equals("file:///android_asset/bleat.html")) {
				knitweb.mediaPlayer = MediaPlayer.create(knitweb,
						R.raw.sheepsound);
				knitweb.mediaPlayer.start();
				ret = false;
			} else {
				if (knitweb.downloadUrl.toLowerCase().contains(".pdf")) {
					knitweb.downloadMode = "primary";
					// Only one download runs at a time. While downloading is set, a toast appears,
					// no dialog is shown and false is returned.
					if (knitweb.downloading) {
						Toast.makeText(knitweb, "Wait for current download to finish!",
								Toast.LENGTH_LONG).show();
						ret = false;
					} else {
						// The file name is derived from the URL. For
						// ".../patterns/Hat%20One.PDF?x=1" the text after the last slash before
						// ".pdf" is taken, then cut just after ".pdf", giving "Hat%20One.PDF".
						// Characters outside letters, digits, dot, underscore and hyphen are then
						// removed, leaving "Hat20One.PDF".
						knitweb.downloadFileName = knitweb.downloadUrl
								.substring(knitweb.downloadUrl.lastIndexOf('/',
										knitweb.downloadUrl.toLowerCase().lastIndexOf(".pdf")) + 1);
						knitweb.downloadFileName = knitweb.downloadFileName
								.substring(0, knitweb.downloadFileName.toLowerCase().lastIndexOf(".pdf") + 4);
						knitweb.downloadFileName = knitweb.downloadFileName.replaceAll("[^a-zA-Z0-9._-]", "");
						final AlertDialog.Builder pdfdialogBuilder =
								new AlertDialog.Builder(knitweb);
						pdfdialogBuilder.setTitle("Confirm Download");
						pdfdialogBuilder.setMessage(knitweb.downloadFileName);
						pdfdialogBuilder.setPositiveButton("Okay",
								new DownloadConfirmListener(this));
						pdfdialogBuilder.setNegativeButton("Cancel",
								new DownloadCancelListener(this));
						final AlertDialog alertDialog =
								pdfdialogBuilder.create();
						alertDialog.show();
					}
				} else {
					// Returning true means the WebView does not load the URL itself, so non-PDF
					// pages are loaded here. Only the asset-sound case and the busy-download case
					// return false.
					view.loadUrl(url);
				}
			}
		}
		return ret;
	}
}
