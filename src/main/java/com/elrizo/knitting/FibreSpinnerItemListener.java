/*
 * Stores the text of the chosen fibre entry in the activity's selectedFibre. The lookup goes
 * through fibreSpinner, and onNothingSelected leaves the last value unchanged.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class FibreSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	FibreSpinnerItemListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedFibre = yarnsActivity.fibreSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
