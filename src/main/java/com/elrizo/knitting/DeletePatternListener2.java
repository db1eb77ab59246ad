/*
 * Deletes the selected pattern when a dialog button is pressed. It removes the pattern's row from
 * the patterns table, refreshes the list and the main screen's pattern count, and then deletes the
 * pattern's PDF file plus the .jpg and .html files named after the pattern id in the activity's
 * folder. It relies on the static patternId, patternFilePath, database and patternAdapter of
 * patterns having been set by an earlier selection.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.widget.Toast;

import java.io.File;

final class DeletePatternListener2 implements DialogInterface.OnClickListener {
	final patterns activity;

	DeletePatternListener2(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// With no selected id nothing happens and the dialog stays open.
		if (patterns.patternId != null) {
			try {
				patterns.database.delete("patterns", "_id = ?",
						new String[] { String.valueOf(patterns.patternId) });
				patterns.patternAdapter.getCursor().requery();
				// After the dialog is dismissed, the adapter's highlighted position is reset to -1
				// because the highlighted row was just deleted.
				dialog.dismiss();
				((PatternListAdapter) patterns.patternAdapter).setSelectedPosition(-1);
				// The count is taken after the delete, so a table that held five rows shows "4 My
				// Patterns".
				final int countPfp = (int) DatabaseUtils
						.queryNumEntries(patterns.database,
								"patterns");
				main.listPatternsButton.setText(countPfp
						+ " My Patterns");
				final File file = new File(
						patterns.patternFilePath);
				if (file.exists()) {
					try {
						file.delete();
					} catch (final Exception e) {
						final Toast toast = Toast
								.makeText(
										activity,
										"Unable to delete pdf file: "
												+ patterns.patternFilePath,
												Toast.LENGTH_LONG);
						toast.show();
					}
				} else {
					final Toast toast = Toast.makeText(activity,
							patterns.patternFilePath
							+ " file not in pattern folder.",
							Toast.LENGTH_LONG);
					toast.show();
				}
				// The image and HTML paths are built from the id, so id 12 gives folderPath +
				// "/12.jpg". Missing files here are skipped silently, unlike the PDF, which gets a
				// toast.
				final File imagefile = new File(
						activity.folderPath
						+ "/"
						+ patterns.patternId
						+ ".jpg");
				if (imagefile.exists()) {
					try {
						imagefile.delete();
					} catch (final Exception e) {

					}
				}
				final File htmlfile = new File(
						activity.folderPath
						+ "/"
						+ patterns.patternId
						+ ".html");
				if (htmlfile.exists()) {
					htmlfile.delete();
				}
			} catch (final Exception e) {
			}
		}
	}
}
