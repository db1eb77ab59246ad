/*
 * Handles a click by cancelling the current dialog and opening a second dialog that explains when
 * to pick a backup manually. Its Locate button hands this listener to LocateButtonListener, which
 * reaches the activity through this listener's field to open a folder browser. Cancel goes to
 * PickBackupDismissListener, which only dismisses.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Defines the behaviour for the pick backup listener
 * 
 * */
final class PickBackupDialogListener implements DialogInterface.OnClickListener {
	final main activity;

	/**
	 * @param activity the activity for which this listener is handling
	 * */
	PickBackupDialogListener(final main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// The calling dialog is cancelled first so only the explanation dialog stays on screen.
		dialog.cancel();

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setTitle("Pick a backup file to restore from");
		builder.setMessage("Only use this if 'Restore' did not find your backup file.\n\n"
				+ "This can happen because:\n"
				+ "1. You have never created a backup using the 'Backup' option in this app.\n"
				+ "2. You have installed the app on a new device and the knitting folder is "
				+ "in a different location.\n"
				+ "3. You have pressed 'Clear Data' in Android settings / applications for "
				+ "this app.\n\n"
				+ "If not no 1 then press the Locate button to open a dialog to locate the "
				+ "real knitting folder where your backup file was saved.");

		builder.setPositiveButton("Locate", new LocateButtonListener(this));

		builder.setNegativeButton("Cancel", new PickBackupDismissListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
