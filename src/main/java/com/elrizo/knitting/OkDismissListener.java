package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the OK button of the folder location error dialog
 * 
 * */
final class OkDismissListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the OK dismiss listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	OkDismissListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// Only closes the error. firstRun is already cleared, so nothing more happens until
		// another folder is picked.
		dialog.dismiss();
	}
}
