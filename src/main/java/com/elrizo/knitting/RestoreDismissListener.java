package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the restore dismiss listener
 * 
 * */
final class RestoreDismissListener implements DialogInterface.OnClickListener {
	final FolderPickedListener folderListener;

	/**
	 * Constructor for the folder listener.
	 * 
	 * @param folderListener the callback that created this listener
	 * */
	RestoreDismissListener(final FolderPickedListener folderListener) {
		this.folderListener = folderListener;
	}

	/**
	 * Cancel on the restore confirmation only dismisses, leaving the pattern folder and database
	 * as they were.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}
}
