/*
 * WebView chrome client that shows page JavaScript alerts as native cancelable dialogs and copies
 * page titles into the activity title. When a page has no title it falls back to a fixed app
 * title.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TitleAlertChromeClient extends WebChromeClient {
	final Knitweb activity;

	private TitleAlertChromeClient(Knitweb activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument only selects this package-visible overload, which delegates to the private
	 * constructor.
	 */
	TitleAlertChromeClient(Knitweb activity, byte b) {
		this(activity);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(view.getContext()).setMessage(
				message).setCancelable(true).show();
		// Confirmed at once, so the page script carries on without waiting for the dialog to
		// close.
		result.confirm();
		return true;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if ((title != null) && (title.length() > 0)) activity.setTitle(title);
		else activity.setTitle("KPD Download Patterns");
	}
}
