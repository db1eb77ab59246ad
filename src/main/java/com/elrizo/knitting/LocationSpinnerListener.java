/*
 * Keeps the activity's selectedLocation equal to the text of whichever entry is picked in
 * locationSpinner. When nothing is selected, the field keeps its previous value.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	LocationSpinnerListener(final myyarns actYarns) {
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
