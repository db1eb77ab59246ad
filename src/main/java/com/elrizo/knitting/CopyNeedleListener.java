/*
 * Closes the clicked dialog and drops managed dialog 9 so that a later showDialog(9) builds it
 * anew, then reopens the needle dialog in "copy" mode.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CopyNeedleListener implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	CopyNeedleListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.removeDialog(9);
		activity.showAddDialog("copy");
  }
	
}
