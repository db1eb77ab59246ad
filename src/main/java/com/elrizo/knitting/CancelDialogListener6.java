/*
 * Negative button handler that only cancels the dialog, which also runs any cancel listener, and
 * changes no activity state.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener6 implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	CancelDialogListener6 (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
	
}
