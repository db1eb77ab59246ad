/*
 * Cancels the pressed dialog for an Edithtmlpattern screen; the handler reads neither the owner
 * nor the button id.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class EditDialogCancelListener implements DialogInterface.OnClickListener {
	final Edithtmlpattern owner;

	EditDialogCancelListener (Edithtmlpattern owner) {
        this.owner = owner;
    }
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();	
	}
}
