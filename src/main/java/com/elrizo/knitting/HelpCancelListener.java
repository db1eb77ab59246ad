/*
 * Closes the auto-complete help dialog when its Cancel button is pressed. Dismiss is used, so no
 * cancel listener fires.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class HelpCancelListener implements OnClickListener {
	final AutoHelpClickListener helpListener;

	HelpCancelListener(final AutoHelpClickListener h) {
		this.helpListener = h;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
