/*
 * "No" on the missing-information warning closes only the warning; confirmed stays false, and the
 * add dialog stays open for editing.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DeclineAddListener implements DialogInterface.OnClickListener {

	final InsertNeedleClickListener owner;
	
	DeclineAddListener (InsertNeedleClickListener o) { owner = o; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
