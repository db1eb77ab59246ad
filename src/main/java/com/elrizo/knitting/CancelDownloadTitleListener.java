/*
 * Negative button of the download confirmation dialog: it dismisses the dialog and, if the
 * activity title still reads "Loading...", blanks it so no stale loading title remains.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDownloadTitleListener implements DialogInterface.OnClickListener {
	final DownloadStartListener parent;
	
	CancelDownloadTitleListener(DownloadStartListener parent) {
		super();
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(parent.activity.getTitle().toString().equals("Loading..."))parent.activity.setTitle("");
	}
}
