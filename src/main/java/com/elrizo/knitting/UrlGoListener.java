package com.elrizo.knitting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UrlGoListener implements View.OnClickListener {
	final Knitweb activity;

	UrlGoListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(Knitweb.urlText.getWindowToken(), 0);
		if (Knitweb.urlText.getText().toString().contains("://")) ;
		else Knitweb.urlText.setText("http://" + (Knitweb.urlText.getText().toString()));
		Knitweb.webView.loadUrl(Knitweb.urlText.getText().toString());
	}
}
