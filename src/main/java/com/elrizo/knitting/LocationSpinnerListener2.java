/*
 * Records the chosen location spinner entry's text in the activity's selectedLocation, which the
 * add and update paths write to the location column. An empty selection changes nothing.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class LocationSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	
	final myyarns owner;
	
	LocationSpinnerListener2 (myyarns myyarns_owner) {

		owner = myyarns_owner;
	}		

	public final void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		
		owner.selectedLocation = owner.locationSpinner.getItemAtPosition(position).toString();
	}

	public final void onNothingSelected (AdapterView<?> parent) {
	}
}
