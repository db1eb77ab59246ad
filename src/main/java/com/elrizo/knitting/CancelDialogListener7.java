/*
 * Dialog button handler that only cancels the dialog it is attached to; the stored activity
 * reference is not read.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener7 implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	CancelDialogListener7 (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}
	
	public final void onClick (DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
