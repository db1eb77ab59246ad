/*
 * OK handler for the length hint with no body, because an AlertDialog built with setPositiveButton
 * dismisses itself after the click.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class LengthWarningOkListener implements DialogInterface.OnClickListener {
	
	final LengthWarningListener owner;
	
	LengthWarningOkListener (LengthWarningListener LengthWarningListener_owner) {
		
		owner = LengthWarningListener_owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
