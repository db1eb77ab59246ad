/*
 * Closes the short-word warning when Cancel is pressed, so this path neither adds nor stores the
 * three-character entry.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ShortWordCancelListener implements OnClickListener {
	final SaveWordListener saveListener;
	
	ShortWordCancelListener(final SaveWordListener s) {
		this.saveListener = s;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
