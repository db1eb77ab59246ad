/*
 * Copies the text of the chosen location entry into selectedLocation. It reads through
 * locationSpinner rather than parent, and onNothingSelected leaves the old value in place.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class LocationSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	LocationSpinnerItemListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedLocation = yarnsActivity.locationSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
