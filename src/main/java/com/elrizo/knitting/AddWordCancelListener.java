/*
 * Closes the add-word dialog when the user presses its Cancel button. Cancelling, unlike
 * dismissing, also fires any cancel listener that is set on the dialog.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class AddWordCancelListener implements OnClickListener {
	final AddWordClickListener addWordListener;
	
	AddWordCancelListener(final AddWordClickListener a) {
		this.addWordListener = a;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
				dialog.cancel();
	}
}
