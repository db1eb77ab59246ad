/*
 * Copies the text of the chosen color entry into selectedColor. It looks the entry up in the
 * activity's colorSpinner, and onNothingSelected keeps the previous value.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	ColorSpinnerListener(final myyarns actYarns) {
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
