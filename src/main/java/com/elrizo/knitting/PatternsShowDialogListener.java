/*
 * Closes dialog 9 of the patterns activity and shows the object that the static
 * patterns.access$800 call returns for that activity.
 */
package com.elrizo.knitting;

import android.view.View;

final class PatternsShowDialogListener implements View.OnClickListener {
	final patterns activity;

	PatternsShowDialogListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.dismissDialog(9);
		patterns.access$800(activity).show();
	}
	}
