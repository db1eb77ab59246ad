package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Opens a folder browser whose picked folder is passed to FolderPickedListener.
 */
final class LocateButtonListener implements DialogInterface.OnClickListener {
	final PickBackupDialogListener pickBackupListener;

	/**
	 * Constructor for the locate button listener.
	 * 
	 * @param pickBackupListener the listener that created this listener
	 * */
	LocateButtonListener(final PickBackupDialogListener pickBackupListener) {
		this.pickBackupListener = pickBackupListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();

		// The browser is kept in secondPatternLoader, and the callback is set on that same
		// instance after show().
		pickBackupListener.activity.secondPatternLoader =
				new FolderBrowser(pickBackupListener.activity, this);
		pickBackupListener.activity.secondPatternLoader.show();

		// restore folder picked callback
		pickBackupListener.activity.secondPatternLoader.setCallback(new FolderPickedListener(this));
	}
}
