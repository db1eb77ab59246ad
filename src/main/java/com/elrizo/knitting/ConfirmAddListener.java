package com.elrizo.knitting;

import android.content.DialogInterface;

final class ConfirmAddListener implements DialogInterface.OnClickListener {

	final InsertNeedleClickListener owner;
	
	ConfirmAddListener (InsertNeedleClickListener o) { owner = o; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// "Yes" only closes the warning dialog; it inserts nothing itself.
		dialog.cancel();
	}
}
