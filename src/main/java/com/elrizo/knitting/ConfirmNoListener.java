package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the Confirm No listener
 * 
 * */
final class ConfirmNoListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the Confirm No listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	ConfirmNoListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		// Rejects the offered app-specific folder; firstRun false and working true mark the
		// fallback as refused.
		folderCallback.chooseListener.activity.firstRun = false;
		folderCallback.chooseListener.activity.working = true;
	}
}
