/*
 * Closes the patterns activity's dialog 9, then calls its onCreateDialog(7) directly instead of
 * through showDialog, and discards the dialog that call returns.
 */
package com.elrizo.knitting;

import android.view.View;

final class CreateDialog7Listener implements View.OnClickListener {
	final patterns activity;

	CreateDialog7Listener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.dismissDialog(9);
		activity.onCreateDialog(7);
	}
}
