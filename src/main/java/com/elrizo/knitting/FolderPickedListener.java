/*
 * Receives the folder picked in the restore browser and checks it before offering a restore. It
 * records the folder on the activity, requires a '/knitting' path with a backupknitdb file beneath
 * it, and proves the folder writable by creating and deleting a temp file. If every check passes
 * it shows a confirm dialog whose Okay runs ConfirmRestoreListener. Each failure shows a toast,
 * clears the activity's firstRun flag and returns, so firstRun stays true only when the confirm
 * dialog is shown.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Defines the behaviour for the restore folder picked listener
 * 
 * */
final class FolderPickedListener implements StringCallback {
	final LocateButtonListener locateListener;

	/**
	 * Constructor for the locate string callback.
	 * 
	 * @param locateListener the listener that created this string callback
	 * */
	FolderPickedListener(final LocateButtonListener locateListener) {
		this.locateListener = locateListener;
	}

	@Override
	public final void accept(final String folderName) {
		// save the folder name
		locateListener.pickBackupListener.activity.firstRun = true;
		locateListener.pickBackupListener.activity.chosenFolder = folderName;

		if (locateListener.pickBackupListener.activity.chosenFolder.toLowerCase()
				.contains("/knitting")) {
			// For /sdcard/knitting the replace gives /sdcard, and the backup is then looked for at
			// /sdcard/knitting/backupknitdb, the same file ConfirmRestoreListener imports.
			final String backupFolder =
					locateListener.pickBackupListener.activity.chosenFolder.replace("/knitting", "");

			final File backupFolderLoc = new File(backupFolder);
			final File backupFile = new File(backupFolderLoc, "//knitting//backupknitdb");
			if (backupFile.exists()) {
				final File newFolder = new File(locateListener.pickBackupListener
						.activity.chosenFolder);
				File tempWrite = null;
				try {
					// Creating a temp file in the picked folder is the write test; an IOException
					// means the folder cannot be used.
					tempWrite = File.createTempFile("writetest", ".tmp", newFolder);
				} catch (IOException e2) {
					e2.printStackTrace();

					Toast.makeText(
							locateListener.pickBackupListener.activity
							.appContext,
							"Error, the folder selected cannot be "
									+ "written to by Android apps!",
									Toast.LENGTH_LONG).show();

					// delete the folder just created
					final File garbageFolder = new File(
							locateListener.pickBackupListener
							.activity.chosenFolder);
					garbageFolder.delete();

					locateListener.pickBackupListener.activity.firstRun = false;
					return;
				}

				// The temp file is removed again so the test leaves nothing behind. If it does not
				// exist after creation, the folder is reported unwritable in the else branch.
				if (tempWrite.exists()) {
					try {
						tempWrite.delete();
					} catch (Exception ex) {
						Toast so =
								Toast.makeText(
										locateListener.pickBackupListener.activity.appContext,
										"Error, the folder selected will "
												+ "not allow file deletion by "
												+ "Android apps!",
												Toast.LENGTH_LONG);
						so.show();

						locateListener.pickBackupListener.activity.firstRun = false;

						// delete the folder just created
						final File garbageFolder =
								new File(locateListener.pickBackupListener.activity.chosenFolder);
						garbageFolder.delete();

						return;
					}

					if (locateListener.pickBackupListener.activity.firstRun) {
						// Alert Dialog to confirm changes
						final AlertDialog.Builder builder
						= new AlertDialog.Builder(
								locateListener
								.pickBackupListener.activity);
						builder.setTitle("Restore - Confirm "
								+ "Update KPD Folder Location");
						builder.setMessage("Change the patterns "
								+ "folder from:\n\n"
								+ main.patternFolder
								+ "\n\n"
								+ "To:\n\n"
								+ locateListener
								.pickBackupListener.activity
								.chosenFolder);

						// Okay hands this callback to ConfirmRestoreListener, which reads
						// chosenFolder and firstRun from the same activity; Cancel only dismisses.
						builder.setPositiveButton(
								"Okay",
								new ConfirmRestoreListener
								(this));

						builder.setNegativeButton(
								"Cancel",
								new RestoreDismissListener
								(this));
						final AlertDialog alert = builder.create();
						alert.show();
					}
				} else {
					Toast.makeText(locateListener.pickBackupListener.activity.appContext,
							"Error, the folder selected cannot "
									+ "be written to by Android apps!",
									Toast.LENGTH_LONG).show();

					locateListener.pickBackupListener.activity.firstRun = false;
				}
			} else {
				Toast so = Toast.makeText(locateListener.pickBackupListener.activity.appContext,
						"Error, the folder picked does not contain "
								+ "a backup!", Toast.LENGTH_LONG);
				so.show();
				locateListener.pickBackupListener.activity.firstRun = false;
			}
		} else {
			Toast so = Toast.makeText(locateListener.pickBackupListener.activity.appContext,
					"Error, the folder picked is not a "
							+ "'Knitting Patterns Database' folder!",
							Toast.LENGTH_LONG);
			so.show();
			locateListener.pickBackupListener.activity.firstRun = false;
		}
	}
}
