/*
 * OK handler for the weight explanation dialog; it adds nothing beyond the dismissal the dialog
 * performs on any button press.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class WeightWarningOkListener implements DialogInterface.OnClickListener {
	final WeightFieldTouchListener owner;

	WeightWarningOkListener (final WeightFieldTouchListener weightFieldTouchListener) {
        this.owner = weightFieldTouchListener;
    }
	
	public final void onClick(DialogInterface dialog, int id) {	
	}
}
