/*
 * Button handler whose only action is dismissing the clicked dialog. No activity state changes.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final myyarns yarnsActivity;

	DismissDialogListener2(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
		dialog.dismiss();
	}
}
