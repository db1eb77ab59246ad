package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the Update Only listener
 * 
 * */
final class UpdateOnlyListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the Update Only listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	UpdateOnlyListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// Set to true before the task starts, so no pattern files are moved and the flag already
		// holds when the task runs.
		folderCallback.chooseListener.activity.importing = true;
		dialog.dismiss();

		// Run an asynchronous task to perform the update location process
		final FolderMoveTask task = new FolderMoveTask(
				folderCallback.chooseListener.activity);
		task.execute();
	}
}
