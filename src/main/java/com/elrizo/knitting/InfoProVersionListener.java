/*
 * Closes the Information dialog first and then asks main for dialog 12, so the Information dialog
 * is gone before the next one appears.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Pro button of the Information dialog: opens the Pro version's store page through main's
 * dialog id 12, the same as the menu item.
 */
final class InfoProVersionListener implements DialogInterface.OnClickListener {
	final main activity;

	InfoProVersionListener(final main main) {
		this.activity = main;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		activity.showDialog(12);
	}
}
