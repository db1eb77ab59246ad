/*
 * Converts the length field from yards to meters in place, formatted with owner.weightFormat: 100
 * becomes 100 × 0.9144 = 91.44. Empty or non-numeric text is left unchanged.
 */
package com.elrizo.knitting;

import android.view.View;

final class LengthToMetersListener implements View.OnClickListener {
	final patterns owner;

	LengthToMetersListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(final View v) {
		if (owner.lengthInput.getText().length() > 0) {
			double d;
			try {
				d = Double.parseDouble(owner.lengthInput.getText().toString()) * 0.9144;
			} catch (NumberFormatException e) {
				return;
			}
			owner.lengthInput.setText(owner.weightFormat.format(d));
		}
	}
}
