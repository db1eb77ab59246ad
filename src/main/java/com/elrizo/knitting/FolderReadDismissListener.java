package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Okay button of the unreadable-folder alert; it only dismisses the alert, leaving the browser on
 * its current folder.
 */
final class FolderReadDismissListener implements DialogInterface.OnClickListener {
final FolderReadCheckListener parent;
	
	FolderReadDismissListener(FolderReadCheckListener parent) {
		super();
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
