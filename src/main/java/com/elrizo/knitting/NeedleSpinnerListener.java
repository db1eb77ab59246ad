/*
 * Copies the selected needle spinner entry into the activity's selectedNeedle, the value saved to
 * the needlesize column. Nothing happens when the selection is cleared.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class NeedleSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final myyarns owner;
	
	NeedleSpinnerListener(myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	public final void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		
		owner.selectedNeedle = owner.needleSpinner.getItemAtPosition(position).toString();
	}

	public final void onNothingSelected (AdapterView<?> parent) {
	}
}
