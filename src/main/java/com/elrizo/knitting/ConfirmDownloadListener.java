/*
 * Positive button of the download confirmation: dismisses the dialog, switches the activity to
 * "php" mode so PdfDownloadTask names the file from the Content-Disposition header, then starts
 * that task.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final DownloadStartListener parent;

	ConfirmDownloadListener(DownloadStartListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.downloadMode="php";
		PdfDownloadTask dt = new PdfDownloadTask(parent.activity);
		dt.execute();
	}
}
