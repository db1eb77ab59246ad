/*
 * Handles the "No" button of the delete confirmation. Its only action is to cancel the dialog, so
 * no note is removed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDeleteListener3 implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final DeleteNoteConfirmListener deleteDialog;

	CancelDeleteListener3(final DeleteNoteConfirmListener deleteListener) {
		deleteDialog = deleteListener;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
