/*
 * Once the add dialog is on screen, swaps its positive button's click handler for
 * InsertNeedleClickListener. This is done in onShow because getButton has no button to return
 * before the dialog is shown. Pressing the button then no longer closes the dialog by itself;
 * InsertNeedleClickListener dismisses it only after a row is inserted.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final class AddDialogShowListener implements DialogInterface.OnShowListener {

	final myneedles activity;
	
	AddDialogShowListener (myneedles a, AlertDialog d) { activity = a; dialog = d; }
	
	private final AlertDialog dialog;

	@Override
	public final void onShow(DialogInterface dialogHandler) {
		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setOnClickListener(

				new InsertNeedleClickListener(this, dialog)

		);
	}
	
}
