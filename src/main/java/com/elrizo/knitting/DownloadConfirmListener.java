/*
 * Handles Okay on the download confirmation dialog by closing it and starting a PdfDownloadTask
 * for the Knitweb activity. The activity's download URL and file name are set before the dialog
 * appears.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DownloadConfirmListener implements OnClickListener {
	final KnitwebWebViewClient client;
	
	DownloadConfirmListener(final KnitwebWebViewClient c) {
		this.client = c;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		new PdfDownloadTask(client.knitweb).execute();
	}
}
