/*
 * Applies the background colour picked in a spinner to the pattern editor of an Edithtmlpattern
 * screen when a dialog button is pressed. It then saves the picked label in the shared
 * Edithtmlpattern.prefs under "editbackcolor".
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Spinner;

final class BackgroundColorListener implements
		DialogInterface.OnClickListener {
	final Edithtmlpattern editActivity;
	private final Spinner colorSpinner;

	BackgroundColorListener(final Edithtmlpattern editActivity,
			final Spinner colorSpinner) {
		this.editActivity = editActivity;
		this.colorSpinner = colorSpinner;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// Each check below compares the selected item's text exactly, including case. A label
		// matching none of the seven leaves the background as it was, but it is still saved below.
		dialog.cancel();
		if (colorSpinner.getSelectedItem().toString()
				.equals("Black"))
			editActivity.patternEditor.setBackgroundColor(Color.BLACK);
		if (colorSpinner.getSelectedItem().toString()
				.equals("White"))
			editActivity.patternEditor.setBackgroundColor(Color.WHITE);
		if (colorSpinner.getSelectedItem().toString()
				.equals("Grey"))
			editActivity.patternEditor.setBackgroundColor(Color.LTGRAY);
		// Green, Yellow, Orange and Purple use fixed RGB hex strings parsed at click time instead
		// of Color constants.
		if (colorSpinner.getSelectedItem().toString()
				.equals("Green"))
			editActivity.patternEditor.setBackgroundColor(Color
					.parseColor("#C3FFC8"));
		if (colorSpinner.getSelectedItem().toString()
				.equals("Yellow"))
			editActivity.patternEditor.setBackgroundColor(Color
					.parseColor("#FFFFA6"));
		if (colorSpinner.getSelectedItem().toString()
				.equals("Orange"))
			editActivity.patternEditor.setBackgroundColor(Color
					.parseColor("#FFC63E"));
		if (colorSpinner.getSelectedItem().toString()
				.equals("Purple"))
			editActivity.patternEditor.setBackgroundColor(Color
					.parseColor("#FFABE9"));
		// The label, not the colour value, is what gets stored, so a reader must map the label
		// back to a colour the same way. commit() writes the change synchronously.
		final SharedPreferences.Editor prefsEditor = Edithtmlpattern.prefs.edit();
		prefsEditor.putString("editbackcolor",
				colorSpinner.getSelectedItem().toString());
		prefsEditor.commit();
	}
}
