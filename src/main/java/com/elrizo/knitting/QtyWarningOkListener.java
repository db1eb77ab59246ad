/*
 * Empty OK handler for the weight hint; the alert closes by itself after a builder button is
 * pressed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class QtyWarningOkListener implements DialogInterface.OnClickListener {
	
	final QtyWarningListener owner;
	
	QtyWarningOkListener (QtyWarningListener QtyWarningListener_owner) {
		
		owner = QtyWarningListener_owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
