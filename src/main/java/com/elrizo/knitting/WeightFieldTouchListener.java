/*
 * On each touch of the quantity field, empties it if it holds "0". On the first touch ever, it
 * also shows a one-time dialog explaining that the value uses a unit of the user's choice.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

final class WeightFieldTouchListener implements View.OnTouchListener {
	final patterns owner;

	WeightFieldTouchListener (patterns owner) {
        this.owner = owner;
    }
	
	public final boolean onTouch(View v, MotionEvent e) {
		if (owner.qtyInput.getText().toString().equals("0")) {
			owner.qtyInput.setText("");
		}
		// The flag is written and committed before the dialog is built, so later touches skip the
		// dialog even if OK is never pressed.
		if (patterns.prefs.getBoolean("qtywarnfirstuse", false) == false) {
			owner.prefsEditor.putBoolean("qtywarnfirstuse", true);
			owner.prefsEditor.commit();
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
			builder.setTitle("Pattern Weight");
			builder.setMessage("Enter a numeric value (ie 575) to record the total pattern yarn Weight (if known)." +
					              "\n\nThis value represents a unit of your choice (ie ounces, grams etc), then use the" +
					              " same unit throughout KPD for Weights.");
			builder.setPositiveButton("OK", new WeightWarningOkListener (this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Returning false leaves the touch unconsumed, so the field still gets focus.
		return false;
	}
}
