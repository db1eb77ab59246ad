/*
 * Converts the length field from meters to yards in place, formatted with owner.weightFormat: 100
 * becomes 100 × 1.0936133 = 109.36133. Empty or non-numeric text is left unchanged.
 */
package com.elrizo.knitting;

import android.view.View;

final class LengthToYardsListener implements View.OnClickListener {
	final patterns owner;

	LengthToYardsListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(final View v) {
		if (owner.lengthInput.getText().length() > 0) {
			double d;
			try {
				d = Double.parseDouble(owner.lengthInput.getText().toString()) * 1.0936133;
			} catch (NumberFormatException e) {
				return;
			}
			owner.lengthInput.setText(owner.weightFormat.format(d));
		}
	}
}
