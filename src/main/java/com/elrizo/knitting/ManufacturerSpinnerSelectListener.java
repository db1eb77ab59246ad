/*
 * Sets the activity's selectedManufacturer to the text of whichever manufacturerSpinner entry is
 * chosen. When the selection is cleared, the field keeps the value it held before.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ManufacturerSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	ManufacturerSpinnerSelectListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedManufacturer = yarnsActivity.manufacturerSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
