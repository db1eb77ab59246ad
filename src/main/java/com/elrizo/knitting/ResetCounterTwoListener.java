/*
 * Asks for confirmation before the fields suffixed 3 are reset. The Yes and No listeners are
 * handed this object, and they reach the same screen through its counter field.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class ResetCounterTwoListener implements View.OnClickListener {

	final counter_pat counter;

	ResetCounterTwoListener(counter_pat counter) {
		this.counter = counter;
	}
	
	@Override
	public final void onClick(View v) {
		String counterName;
		AlertDialog.Builder alertbox;

		// hideKeyboard runs before the dialog is shown.
		counter_pat.hideKeyboard(counter);
		// For example, an empty label gives length 0, so the title falls back to the label's hint
		// text.
		if (counter.label3.getText().toString().length() > 0)
			counterName = counter.label3.getText().toString();
		else
			counterName = counter.label3.getHint().toString();
		// The counter screen itself serves as the dialog's context.
		alertbox = new AlertDialog.Builder(counter);
		alertbox.setTitle("Reset counter values for " + counterName + "?");
		alertbox.setPositiveButton("Yes", new ResetCounterTwoYesListener(this));
		alertbox.setNegativeButton("No", new ResetCounterTwoNoListener(this));
		alertbox.create().show();
	}
}
