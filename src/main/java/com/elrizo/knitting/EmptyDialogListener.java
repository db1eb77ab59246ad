/*
 * Button handler that does nothing; an AlertDialog button set through the builder still closes the
 * dialog after its listener returns.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	EmptyDialogListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}
	
	public final void onClick (DialogInterface dialog, int which) {
	
		return;
	}
}
