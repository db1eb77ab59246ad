/*
 * Handles the Close button of the note view dialog. It cancels the dialog and does not read or
 * change any note data.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseNoteDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final ShowNoteDialogListener parentListener;

	CloseNoteDialogListener(final ShowNoteDialogListener parent) {
		parentListener = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
