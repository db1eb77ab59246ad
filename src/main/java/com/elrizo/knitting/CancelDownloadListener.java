/*
 * View click handler that raises the activity's downloadCancelled flag, which the download copy
 * loop checks after each chunk.
 */
package com.elrizo.knitting;

import android.view.View;

final class CancelDownloadListener implements View.OnClickListener {
	final Knitweb activity;

	CancelDownloadListener(Knitweb activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.downloadCancelled = true;
	}
}
