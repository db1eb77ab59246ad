/*
 * Button handler for a pattern-menu dialog that dismisses the dialog and changes nothing else.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final PatternMenuListener host;

	CloseDialogListener2(PatternMenuListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
