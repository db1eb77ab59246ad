/*
 * Backs up the knitdb database and the app preferences into a knitting folder beside the pattern
 * folder, then reopens the shared database and shows the result in a toast. onClick closes every
 * cursor and database it can reach, copies the database file through file channels and passes the
 * preferences target file to the activity. It dismisses its dialog first.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Listener that dismisses its dialog and copies the database and the
 * preferences to the backup folder.
 */
final class BackupDatabaseListener implements DialogInterface.OnClickListener {

	/** Handle to the parent activity */
	final main activity;

	/**
	 * Constructor for the BackupDatabaseListener.
	 * @param main the parent activity.
	 */
	BackupDatabaseListener(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final DialogInterface dialog,
			final int which) {
		dialog.dismiss();
		FileChannel src = null;
		FileChannel dst = null;
		// Open cursors and databases are closed before the copy so that no open handle writes to
		// the file while it is being read.
		if (this.activity.cursor != null) {
			this.activity.cursor.close();
		}
		if (main.database != null) {
			main.database.close();
		}
		// A failure while closing the patterns objects is ignored, so the backup still goes ahead.
		try {
			if (patterns.cursor != null) {
				patterns.cursor.close();
			}
			if (patterns.database != null) {
				patterns.database.close();
			}
		} catch (final NullPointerException e) {
			;
		} catch (final Throwable e) {
			;
		}
		try {
			// Removes every "/knitting" from the pattern folder path, so "/x/knitting" becomes
			// "/x". The backups are then written to that folder's knitting subfolder.
			final File sd = new File(main.patternFolder.replace("/knitting",
					""));
			final File data = Environment.getDataDirectory();
			// If the folder can't be written, nothing is copied and no toast appears, but the
			// database is still reopened at the end.
			if (sd.canWrite()) {
				final String currentDBPath = "//data//com.elrizo.knitting//databases//knitdb";
				final String backupDBPath = "//knitting//backupknitdb";
				// The live database file, wherever the context keeps it.
				final File currentDB = this.activity.getDatabasePath("knitdb");
				final File backupDB = new File(sd, backupDBPath);
				if (backupDB.exists()) {
					try {
						backupDB.delete();
					} catch (final Exception e) {
						;
					}
				}
				src = new FileInputStream(currentDB).getChannel();
				dst = new FileOutputStream(backupDB).getChannel();
				// Writes all of the live database, src.size() bytes from position 0, into the
				// newly created backup file.
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
				final String preffilename = "//knitting//backupknitprefs";
				final File prefsFile = new File(sd, preffilename);
				if (prefsFile.exists()) {
					try {
						prefsFile.delete();
					} catch (final Exception e) {
						;
					}
				}
				this.activity.backupPreferences(prefsFile);

				// Success is judged only by whether the backup database file exists. Neither its
				// size nor the preferences file is checked.
				final File sdbf = new File(sd, "//knitting//backupknitdb");
				if (sdbf.exists()) {
					Toast.makeText(
							this.activity.getBaseContext(),
							"Database successfully copied to:\n" + backupDB.toString(),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							this.activity.getBaseContext(),
							"ERROR copying database to:\n" + backupDB.toString(),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (final Exception e) {
			Toast.makeText(this.activity.getBaseContext(),
					"Error copying database!\n" + e.toString(),
					Toast.LENGTH_SHORT).show();
		}
		// Reopens the database that was closed above. This runs after success, after failure and
		// after the folder check is skipped.
		main.database = new DatabaseHelper(this.activity)
				.getWritableDatabase();
	}
}
