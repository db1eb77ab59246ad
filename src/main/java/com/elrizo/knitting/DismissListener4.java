/*
 * Dialog button handler that cancels the dialog it was pressed in, whatever button id arrives.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissListener4 implements DialogInterface.OnClickListener {
	final main activity;

	DismissListener4(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
	
}
