package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the Confirm Yes listener
 * 
 * */
final class ConfirmYesListener implements DialogInterface.OnClickListener {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the Confirm Yes listener.
	 * 
	 * @param folderCallback the new folder location callback that created
	 * this listener
	 * */
	ConfirmYesListener(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
		// Accepts the offered app-specific folder; firstRun true marks the choice as accepted, and
		// the pick goes on with that folder.
		folderCallback.chooseListener.activity.firstRun = true;
		folderCallback.accept(folderCallback.chooseListener.activity.chosenFolder);
	}
}
