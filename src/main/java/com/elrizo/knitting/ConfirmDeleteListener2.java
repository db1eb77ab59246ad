package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Deletes the note whose _id equals the activity's selectedNoteId, then refreshes the list.
 */
final class ConfirmDeleteListener2 implements DialogInterface.OnClickListener {
	private final DeleteNoteConfirmListener deleteDialog;

	ConfirmDeleteListener2(final DeleteNoteConfirmListener deleteListener) {
		deleteDialog = deleteListener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		// Closes the dialog before deleting. The delete still runs because it does not depend on
		// the dialog.
		mynotes.database.delete("mynotes_table", "_id = ?",
		    new String[] { String.valueOf(deleteDialog.notesActivity.selectedNoteId) });
		// Requery drops the deleted row from the visible list.
		deleteDialog.notesActivity.adapter.getCursor().requery();
	}
}
