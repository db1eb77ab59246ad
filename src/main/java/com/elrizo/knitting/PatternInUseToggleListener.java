/*
 * Flips the selected pattern's in-use flag between 0 and 1 and colours the toggle button red for
 * in use and black otherwise. It then writes the flag to the patterninuse column and requeries the
 * list before closing dialog 9.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

final class PatternInUseToggleListener implements View.OnClickListener {
	final patterns activity;
	private final Button toggleButton;

	PatternInUseToggleListener(final patterns activity, final Button toggleButton) {
		this.activity = activity;
		this.toggleButton = toggleButton;
	}

	@Override
	public final void onClick(final View v) {
		// Any value other than 1 becomes 1, so the stored flag always ends up as 0 or 1.
		if (patterns.inUse == 1) {
			patterns.inUse = 0;
			toggleButton.setTextColor(Color.BLACK);
		} else {
			patterns.inUse = 1;
			toggleButton.setTextColor(Color.RED);
		}
		final ContentValues updateAddress = new ContentValues();
		updateAddress.put("patterninuse", Integer.valueOf(patterns.inUse));
		patterns.database.update("patterns", updateAddress, "_id = ?",
				new String[] { String.valueOf(patterns.patternId) });
		patterns.patternAdapter.getCursor().requery();
		activity.dismissDialog(9);
	}
}
