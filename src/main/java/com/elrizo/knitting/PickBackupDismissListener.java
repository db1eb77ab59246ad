package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the pick backup dialog dismiss listener
 * 
 * */
final class PickBackupDismissListener implements DialogInterface.OnClickListener {
	final PickBackupDialogListener pickBackupListener;

	/**
	 * Constructor for the pick backup dialog dismiss listener.
	 * 
	 * @param pickBackupListener the pick backup dialog listener this dismiss
	 * listener was spawned from.
	 * */
	PickBackupDismissListener(final PickBackupDialogListener pickBackupListener) {
		this.pickBackupListener = pickBackupListener;
	}

	/**
	 * Cancel on the pick-backup explanation only dismisses, so no folder browser is opened.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}
}
