/*
 * OK handler for the length explanation dialog; it adds nothing beyond the dismissal the dialog
 * performs on any button press.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class LengthWarningOkListener2 implements DialogInterface.OnClickListener {
	final LengthFieldTouchListener owner;

	LengthWarningOkListener2 (final LengthFieldTouchListener lengthFieldTouchListener) {
        this.owner = lengthFieldTouchListener;
    }
	
	public final void onClick(DialogInterface dialog, int id) {	
	}
}
