/*
 * Wires the add-yarn dialog's buttons once it appears: the neutral button opens help and the
 * positive button runs AddYarnSaveListener, which gets the mode string and this dialog.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final class AddYarnDialogShowListener implements DialogInterface.OnShowListener {
	
	final myyarns owner;
	
	final private AlertDialog dialog;
	final private String mode;
	
	AddYarnDialogShowListener (myyarns myyarns_owner, AlertDialog alertDialog, String passedMode) {
		
		owner = myyarns_owner;
		dialog = alertDialog;
		mode = passedMode;
	}
	
	/**
	 * Buttons are looked up here because AlertDialog creates them only when shown. A listener set
	 * directly on the positive Button replaces the builder's handler, so the dialog stays open
	 * until the save listener dismisses it.
	 */
	public final void onShow (DialogInterface dialogint) {
		
		Button b2 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		
		b2.setOnClickListener(new AddYarnHelpListener (this));

		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

		b.setOnClickListener(
			new AddYarnSaveListener (this,mode,dialog));
	}
}
