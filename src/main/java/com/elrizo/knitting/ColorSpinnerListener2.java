/*
 * Keeps the activity's selectedColor in step with the color spinner by storing the chosen item's
 * text. The save and update listeners write this value to the color column. Clearing the selection
 * leaves the old value in place.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class ColorSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	
	final myyarns owner;
	
	ColorSpinnerListener2 (myyarns myyarns_owner) {

		owner = myyarns_owner;
	}

	@Override
	public final void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		
		owner.selectedColor=owner.colorSpinner.getItemAtPosition(position).toString();
	}

	@Override
	public final void onNothingSelected (AdapterView<?> parent) {
	}
}
