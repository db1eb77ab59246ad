/*
 * Converts the quantity field from ounces to grams in place, formatted with owner.weightFormat: 2
 * becomes 2 × 28.35 = 56.7. Empty or non-numeric text is left unchanged.
 */
package com.elrizo.knitting;

import android.view.View;

final class WeightToGramsListener implements View.OnClickListener {
	final patterns owner;

	WeightToGramsListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(View v) {
		if (owner.qtyInput.getText().length() > 0) {
			try {
				double d = Double.parseDouble(owner.qtyInput.getText().toString()) * 28.35;
				owner.qtyInput.setText(owner.weightFormat.format(d));
			} catch (NumberFormatException e) {
				// Not a number yet; leave the field as it is.
			}
		}
	}
}
