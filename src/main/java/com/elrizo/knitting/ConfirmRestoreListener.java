package com.elrizo.knitting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Defines the behaviour for the confirm restore listener
 * 
 * */
final class ConfirmRestoreListener implements DialogInterface.OnClickListener {
	final FolderPickedListener folderListener;

	/**
	 * Constructor for the folder listener.
	 * 
	 * @param folderListener the callback that created this listener
	 * */
	ConfirmRestoreListener(final FolderPickedListener folderListener) {
		this.folderListener = folderListener;
	}

	/**
	 * Imports the backup from the picked folder and restores preferences. Only if that succeeds
	 * does it switch the pattern folder and restart the main activity.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();

		// close the current database
		main.database.close();

		// import old database from selected folder
		final DatabaseHelper importHelper = new DatabaseHelper(
				folderListener.locateListener.pickBackupListener.activity);
		// The database was closed before the import and is reopened from the helper whether or not
		// the import succeeds.
		try {
			// Determine path to old database file
			// to import
			final String backupFolder =
					folderListener.locateListener
					.pickBackupListener.activity.chosenFolder
					.replace("/knitting", "");
			final File backupFolderLoc = new File(backupFolder);

			// Same derivation as FolderPickedListener, e.g. "/sdcard/knitting" resolves to
			// "/sdcard/knitting/backupknitdb".
			final File f = new File(backupFolderLoc,
					"//knitting//backupknitdb");

			// database will be updated with old db imported
			final Context appContext =
					folderListener.locateListener
					.pickBackupListener.activity.appContext;
			if (importHelper.importDatabase(f)) {
				main.database = importHelper
						.getWritableDatabase();

				// also attempt to restore the preferences from backup
				final File fb = new File(backupFolderLoc,
						"//knitting//backupknitprefs");
				if (fb.exists()) {
					folderListener.locateListener
					.pickBackupListener.activity
					.restorePreferences(fb);
				}
			}
			else
			{
				Toast
				.makeText(
						folderListener.locateListener
						.pickBackupListener.activity
						.getBaseContext(),
						"Error, Make sure you created the backup with the "
								+ "latest KPD version.",
								Toast.LENGTH_LONG)
								.show();
				main.database = importHelper
						.getWritableDatabase();
				// Clearing firstRun with the early return keeps the folder switch below from
				// running.
				folderListener
				.locateListener.pickBackupListener.activity.firstRun =
				false;
				return;
			}
		} catch (IOException e) {
			Toast.makeText(
					folderListener.locateListener.pickBackupListener.activity
					.getBaseContext(),
					"Error, Make sure you created the backup with the latest "
							+ "KPD version." + '\n' + e.toString(),
							Toast.LENGTH_LONG).show();
			main.database = importHelper
					.getWritableDatabase();
			folderListener.locateListener
			.pickBackupListener.activity.firstRun = false;
			return;
		}

		// finally if no errors up to here, restart main
		if (folderListener.locateListener
				.pickBackupListener.activity.firstRun) {
			// delete current folder
			final File currentFolder =
					new File(main.patternFolder);
			// File.delete removes the old pattern folder only if it is empty; a folder that still
			// holds files stays in place.
			currentFolder.delete();

			// Both the static field and the saved "patternfolder" preference are updated, so the
			// restarted activity uses the new folder.
			main.patternFolder =
					folderListener.locateListener
					.pickBackupListener.activity
					.chosenFolder;
			final SharedPreferences.Editor editor = main.prefs.edit();
			editor.putString("patternfolder",
					folderListener.locateListener.pickBackupListener.activity
					.chosenFolder);
			// Fix flags are cleared after the preferences restore, overriding any values it
			// brought back.
			editor.putBoolean("fixscan", false);
			editor.putBoolean("fixyarnlength", false);
			editor.putBoolean("fixmisc", false);
			editor.commit();

			final Intent intent0 = new Intent(
					folderListener.locateListener.pickBackupListener.activity,
					main.class);
			// Restarts the main activity so it reloads from the new folder and the restored
			// database.
			folderListener.locateListener.pickBackupListener.activity.startActivity(intent0);
			folderListener.locateListener.pickBackupListener.activity.finish();

			Toast.makeText(
					folderListener.locateListener
					.pickBackupListener.activity.appContext,
					"Restore successful!",
					Toast.LENGTH_LONG).show();
		}
	}
}
