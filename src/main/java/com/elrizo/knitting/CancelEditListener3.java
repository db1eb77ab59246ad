/*
 * Handles the Cancel button of the edit note dialog. Its only action is to cancel the dialog, so
 * edits are not written.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelEditListener3 implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final EditNoteDialogListener editDialog;

	CancelEditListener3(final EditNoteDialogListener editListener) {
		editDialog = editListener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
