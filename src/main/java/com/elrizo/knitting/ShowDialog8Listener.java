/*
 * Asks the patterns activity to show its managed dialog 8, which is created on first use.
 */
package com.elrizo.knitting;

import android.view.View;

final class ShowDialog8Listener implements View.OnClickListener {
	final patterns activity;

	ShowDialog8Listener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showDialog(8);
	}
}
