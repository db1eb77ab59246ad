/*
 * Converts the quantity field from grams to ounces in place, formatted with owner.weightFormat:
 * 100 becomes 100 × 0.035274 = 3.5274. Empty or non-numeric text is left unchanged.
 */
package com.elrizo.knitting;

import android.view.View;

final class WeightToOuncesListener implements View.OnClickListener {
	final patterns owner;

	WeightToOuncesListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(View v) {
		if (owner.qtyInput.getText().length() > 0) {
			try {
				double d = Double.parseDouble(owner.qtyInput.getText().toString()) * 0.035274;
				owner.qtyInput.setText(owner.weightFormat.format(d));
			} catch (NumberFormatException e) {
				// Not a number yet; leave the field as it is.
			}
		}
	}
}
