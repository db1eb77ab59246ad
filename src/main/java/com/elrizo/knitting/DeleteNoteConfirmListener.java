/*
 * Answers a click in an earlier dialog by closing that dialog and opening a Yes/No confirmation.
 * Yes goes to ConfirmDeleteListener2 and No goes to CancelDeleteListener3. Each is built around
 * this listener so it can reach notesActivity.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks for confirmation before a note is removed. The message names the note by its noteTitle.
 */
final class DeleteNoteConfirmListener implements DialogInterface.OnClickListener {
	final mynotes notesActivity;

	DeleteNoteConfirmListener(final mynotes activity) {
		notesActivity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final AlertDialog.Builder builder;

		// The first dialog is dismissed before the confirmation is built, so only one dialog shows
		// at a time.
		dialog.dismiss();

		builder = new AlertDialog.Builder(notesActivity);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Confirm Delete");
		builder.setMessage("Delete: " + notesActivity.noteTitle);
		builder.setPositiveButton("Yes", new ConfirmDeleteListener2(this));
		builder.setNegativeButton("No", new CancelDeleteListener3(this));

		builder.create().show();
	}
}
