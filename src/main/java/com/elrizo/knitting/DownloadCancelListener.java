/*
 * Handles Cancel on the download confirmation dialog. It closes the dialog and clears the Knitweb
 * title only when the title still reads "Loading...", leaving any other title in place.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DownloadCancelListener implements OnClickListener {
	final KnitwebWebViewClient client;
	
	DownloadCancelListener(final KnitwebWebViewClient c) {
		this.client = c;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		if (client.knitweb.getTitle().toString().equals("Loading...")) {
			client.knitweb.setTitle("");
		}
	}
}
