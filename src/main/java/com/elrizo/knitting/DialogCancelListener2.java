/*
 * Cancels the dialog whose button was pressed; the handler reads neither the owner nor the button
 * id.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	final patterns owner;

	DialogCancelListener2 (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
