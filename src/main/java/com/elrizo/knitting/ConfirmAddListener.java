package com.elrizo.knitting;

import android.content.DialogInterface;

final class ConfirmAddListener implements DialogInterface.OnClickListener {

	final InsertNeedleClickListener owner;
	
	ConfirmAddListener (InsertNeedleClickListener o) { owner = o; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// "Yes" closes the warning dialog and adds the needles as they are.
		dialog.cancel();
		owner.confirmed = true;
		owner.onClick(null);
	}
}
