/*
 * Copies the chosen fibre spinner entry's text into the activity's selectedFibre, which the save
 * and update listeners store in the fibre column. An empty selection changes nothing.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class FibreSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	
	final myyarns owner;
	
	FibreSpinnerListener2 (myyarns myyarns_owner) {

		owner = myyarns_owner;
	}	

	public final void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		
		owner.selectedFibre = owner.fibreSpinner.getItemAtPosition(position).toString();
	}

	public final void onNothingSelected (AdapterView<?> parent) {
	}
}
