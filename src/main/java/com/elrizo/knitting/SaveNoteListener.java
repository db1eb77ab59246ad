package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the edited title and notes back to the row whose _id equals the activity's selectedNoteId, then
 * refreshes the list.
 */
final class SaveNoteListener implements DialogInterface.OnClickListener {
	private final EditNoteDialogListener editDialog;

	SaveNoteListener(final EditNoteDialogListener editListener) {
		editDialog = editListener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final ContentValues values;
		final SimpleDateFormat dateFormat;
		final Date date;

		dialog.dismiss();

		// Both fields must be non-empty. The title is checked first, so when both are empty only
		// the title error appears.
		if (editDialog.notesActivity.spareEditOne.getText().toString().length() > 0) {
			if (editDialog.notesActivity.spareEditTwo.getText().toString()
			    .length() > 0) {
				values = new ContentValues();
				// The stored text, not a Date, is what the datecreated column receives. Saving an
				// edit also resets it to the current time.
				dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				date = new Date();
				values.put("datecreated", dateFormat.format(date));
				values.put("title", editDialog.notesActivity.spareEditOne.getText()
				    .toString().trim());
				values.put("notes", editDialog.notesActivity.spareEditTwo.getText()
				    .toString().trim());
				// Only the row whose _id matches selectedNoteId changes. If no row matches, nothing is
				// written.
				mynotes.database.update("mynotes_table", values, "_id = ?",
				    new String[] { String.valueOf(editDialog.notesActivity.selectedNoteId) });
				// Requery makes the list show the saved values without rebuilding the adapter.
				editDialog.notesActivity.adapter.getCursor().requery();
			} else {
				Toast.makeText(editDialog.notesActivity, "Error - No Notes.",
				    Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(editDialog.notesActivity, "Error - No Title.",
			    Toast.LENGTH_LONG).show();
		}
	}
}
