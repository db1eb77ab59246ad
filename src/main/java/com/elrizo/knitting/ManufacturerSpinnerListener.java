/*
 * Keeps selectedManufacturer equal to the text of the entry picked in manufacturerSpinner. The pos
 * argument indexes that spinner, and an empty selection changes nothing.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ManufacturerSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	ManufacturerSpinnerListener(final myyarns actYarns) {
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
