package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the Update and move listener
 * 
 * */
final class UpdateAndMoveListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the Update and Move listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	UpdateAndMoveListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// importing is left as FolderLocationCallback set it, which is false on this path, unlike
		// Update Only and Update Location.
		dialog.dismiss();

		// Run an asynchronous task to perform the folder update process
		final FolderMoveTask task = new FolderMoveTask(
				folderCallback.chooseListener.activity);
		task.execute();
	}
}
