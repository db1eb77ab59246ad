/*
 * Keeps selectedFibre equal to the text of whichever fibre entry is picked. It reads from
 * fibreSpinner, not parent, and keeps the old value when nothing is selected.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class FibreSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	FibreSpinnerListener(final myyarns actYarns) {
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
