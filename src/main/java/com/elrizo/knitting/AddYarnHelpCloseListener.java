/*
 * Close-button handler for the add-yarn help alert that cancels it; it keeps a reference to the
 * help listener that built it.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class AddYarnHelpCloseListener implements DialogInterface.OnClickListener {
	
	final AddYarnHelpListener owner;
	
	AddYarnHelpCloseListener (AddYarnHelpListener AddYarnHelpListener_owner) {
		
		owner = AddYarnHelpListener_owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
			
		// Canceled, do nothing
		dialog.cancel();
	}
}
