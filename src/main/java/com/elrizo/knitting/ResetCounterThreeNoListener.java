/*
 * Closes the confirmation dialog for the fields suffixed 4 when No is pressed, and changes nothing
 * else.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCounterThreeNoListener implements DialogInterface.OnClickListener {

	final ResetCounterThreeListener owner;

	ResetCounterThreeNoListener(ResetCounterThreeListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
