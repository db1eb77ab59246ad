/*
 * Receives WebView download requests and, unless the activity is in "primary" mode, asks the user
 * to confirm before fetching. While a download is running it only shows a waiting toast. Otherwise
 * it records the URL, empties the file name and shows a dialog whose buttons lead to
 * ConfirmDownloadListener (start the task) or CancelDownloadTitleListener (close it and reset the
 * title).
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.widget.Toast;

final class DownloadStartListener implements DownloadListener {
	final Knitweb activity;

	DownloadStartListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// In "primary" mode the request is dropped with no dialog or toast.
		if (activity.downloadMode.equals("primary")) ;
		else {
			if (activity.downloading) Toast.makeText(activity,
					"Wait for current download to finish!", Toast.LENGTH_LONG).show();
			else {
				// Starts empty; the task fills the name from the response headers.
				activity.downloadFileName = "";
				activity.downloadUrl = url;
				AlertDialog.Builder builderTwo = new AlertDialog.Builder(
						activity);
				builderTwo.setTitle("Confirm Download");
				builderTwo
						.setMessage("Information: \n\nPattern name & size not availble.\n\nProgress bar will not reflect download progress!");
				builderTwo.setPositiveButton(
						"Okay", new ConfirmDownloadListener(this));
				builderTwo.setNegativeButton(
						"Cancel", new CancelDownloadTitleListener(this));
				AlertDialog alertDialogTwo = builderTwo.create();
				alertDialogTwo.show();
			}
		}
	}
}
