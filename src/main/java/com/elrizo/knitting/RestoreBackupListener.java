package com.elrizo.knitting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Defines the behaviour for the restore listener
 * 
 * */
final class RestoreBackupListener implements DialogInterface.OnClickListener {
	final main activity;

	/**
	 * @param activity the activity for which this listener is handling
	 * */
	RestoreBackupListener(final main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {

		// Import from backup in /knitting folder
		final String backupfolder = main.patternFolder.replace("/knitting", "");
		final File backupfolderloc = new File(backupfolder);

		// File collapses the doubled slashes, so "/sdcard" gives "/sdcard/knitting/backupknitdb".
		final File f = new File(backupfolderloc, "//knitting//backupknitdb");
		if (f.exists()) {
			// Every open cursor and database handle is closed before the import, so none stays
			// open on the old database.
			final DatabaseHelper importHelper = new DatabaseHelper(activity);
			// Close the cursor if set
			if (activity.cursor != null) {
				activity.cursor.close();
			}
			// Close the database if set
			if (main.database != null) {
				main.database.close();
			}
			// Failures while closing the patterns handles are swallowed so the restore still goes
			// ahead.
			try {
				// close the patterns cursor if set
				if (patterns.cursor != null) {
					patterns.cursor.close();
				}
				// close the patterns database if set
				if (patterns.database != null) {
					patterns.database.close();
				}
			} catch (NullPointerException npe) {
			} catch (Throwable t) {
			}

			try {
				// Database is updated with old database imported
				final Context appContext = activity.appContext;
				if (importHelper.importDatabase(f)) {
					// The handle closed above is reopened from the helper only if the import left
					// it closed.
					if (!main.database.isOpen()) {
						main.database = importHelper.getWritableDatabase();
					}
					// Ensure current displayed number of records is the same
					// as in database
					final int numrecords =
							(int) DatabaseUtils.queryNumEntries(
									main.database, "patterns");

					// Shows the row count of the restored patterns table, e.g. 12 rows gives "12
					// My Patterns".
					main.listPatternsButton.setText(String
							.valueOf(numrecords).concat(" My Patterns"));

					// Also attempt to restore the preferences from backup
					final File fb =
							new File(backupfolderloc, "//knitting//backupknitprefs");
					if (fb.exists()) {
						activity.restorePreferences(fb);
					}

					// Reset current fixes made on top of backup
					activity.prefsEditor.putBoolean("fixscan", false);
					// These flags are cleared after the preferences restore, so any values the
					// backup brought back are overridden.
					activity.prefsEditor.putBoolean("fixyarnlength",
							false);
					activity.prefsEditor.putBoolean("fixmisc", false);
					activity.prefsEditor.commit();

					// Restart the application and report on progress
					final Intent intent0 =
							new Intent(activity, main.class);

					// A fresh main activity is started and this one finished, so the app reloads
					// with the restored data and settings.
					activity.startActivity(intent0);
					activity.finish();
					Toast.makeText(
							activity.getBaseContext(),
							"Database restored successfully!",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity.getBaseContext(),
							"Error, Make sure you created the backup with the "
									+ "latest KPD version.",
							Toast.LENGTH_LONG).show();
				}
			} catch (IOException e) {
				Toast.makeText(
						activity.getBaseContext(),
						"Error, Make sure you created the backup with the "
								+ "latest KPD version.\n" + e.toString(),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity.getBaseContext(),
					"No knitting backup file found in folder:\n"
							+ f.toString() + "\n\n"
							+ "Try using the 'Pick Backup File' "
							+ "option when using restore instead.",
					Toast.LENGTH_LONG).show();
		}
	}
}
