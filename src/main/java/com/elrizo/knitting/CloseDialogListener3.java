/*
 * Close-button handler that cancels its dialog, which fires any cancel listener and then dismisses
 * it.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseDialogListener3 implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	CloseDialogListener3(myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		
		// Canceled, do nothing
		dialog.cancel();
	}
}
