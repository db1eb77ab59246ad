/*
 * Negative-button handler for the garment edit dialog: cancelling discards the typed name, so the
 * list, the preferences and the patterns stay unchanged.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

/** Dialog click listener on negative button clicked**/
final class GarmentEditCancelListener implements DialogInterface.OnClickListener {
	final GarmentOptionsListener owner;
	
	GarmentEditCancelListener(GarmentOptionsListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
