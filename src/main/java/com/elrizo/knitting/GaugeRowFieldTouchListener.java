/*
 * Clears the gauge row field when a touch finds it holding exactly "0". It returns false so the
 * touch is not consumed and the field's normal handling still runs.
 */
package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

final class GaugeRowFieldTouchListener implements View.OnTouchListener {
	final patterns owner;

	GaugeRowFieldTouchListener (patterns owner) {
        this.owner = owner;
    }
	
	public final boolean onTouch(View v, MotionEvent e) {
		if (owner.gaugeRowInput.getText().toString().equals("0")) {
			owner.gaugeRowInput.setText("");
		}
		return false;
	}
}
