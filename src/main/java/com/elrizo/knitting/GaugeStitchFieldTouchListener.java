/*
 * Clears the gauge stitch field when a touch finds it holding exactly "0". It returns false so the
 * touch is not consumed and the field still takes focus and input.
 */
package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

final class GaugeStitchFieldTouchListener implements View.OnTouchListener {
	final patterns owner;

	GaugeStitchFieldTouchListener (patterns owner) {
        this.owner = owner;
    }
	
	public final boolean onTouch(View v, MotionEvent e) {
		if (owner.gaugeStitchInput.getText().toString().equals("0")) {
			owner.gaugeStitchInput.setText("");
		}
		return false;
	}
}
