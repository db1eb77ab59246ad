/*
 * Negative-button handler for the garment delete confirmation: cancelling the dialog leaves the
 * category, its preference key and the patterns table as they were.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class GarmentDeleteCancelListener implements DialogInterface.OnClickListener {
	final GarmentOptionsListener owner;
	
	GarmentDeleteCancelListener(GarmentOptionsListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
