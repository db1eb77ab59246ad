package com.elrizo.knitting;

import android.content.DialogInterface;

import java.io.File;

/**
 * Defines the behaviour for the Cancel Update listener
 * 
 * */
final class CancelUpdateListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the Cancel Update listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	CancelUpdateListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();

		// and delete the folder just created
		final File garbageFolder =
				new File(folderCallback.chooseListener.activity.chosenFolder);
		// File.delete removes the folder only if it is empty, so a folder that already held files
		// stays.
		garbageFolder.delete();
	}
}
