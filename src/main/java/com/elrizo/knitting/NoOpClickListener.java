/*
 * Dialog button handler that does nothing; the AlertDialog button still closes the dialog after
 * the callback returns.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
	
final class NoOpClickListener implements DialogInterface.OnClickListener {

	final myneedles activity;

	NoOpClickListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
