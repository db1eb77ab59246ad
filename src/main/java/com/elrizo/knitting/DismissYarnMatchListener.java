package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Cancel button of the incomplete-fields warning. It only closes the dialog and changes no state.
 */
final class DismissYarnMatchListener implements DialogInterface.OnClickListener {
	final YarnMatchClickListener yarnMatch;

	DismissYarnMatchListener(final YarnMatchClickListener yarnMatch) {
		this.yarnMatch = yarnMatch;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		dialog.dismiss();
	}
}
