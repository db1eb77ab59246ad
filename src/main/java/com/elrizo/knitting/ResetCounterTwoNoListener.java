/*
 * Closes the confirmation dialog for the fields suffixed 3 when No is pressed, and changes nothing
 * else.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCounterTwoNoListener implements DialogInterface.OnClickListener {

	final ResetCounterTwoListener owner;

	ResetCounterTwoNoListener(ResetCounterTwoListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
