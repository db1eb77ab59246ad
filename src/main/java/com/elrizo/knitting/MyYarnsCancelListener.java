/*
 * Dialog button handler that cancels the dialog and does nothing else; the activity reference is
 * kept but not used.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MyYarnsCancelListener implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	MyYarnsCancelListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton) {
		
		// Canceled, do nothing
		dialog.cancel();
	}
}
