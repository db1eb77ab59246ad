/*
 * Sets the activity's selectedColor to the text of the chosen color entry. It reads through
 * colorSpinner rather than parent, and clearing the selection leaves the last value in place.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ColorSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	ColorSpinnerItemListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedColor = yarnsActivity.colorSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
