/*
 * Cancel button handler: cancel() closes the dialog and fires any cancel listener on it, without
 * touching the database.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

	final ConfirmDeleteListener owner;
	
	CancelClickListener2 (ConfirmDeleteListener o) { owner = o; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
