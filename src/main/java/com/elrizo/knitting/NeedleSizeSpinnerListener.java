/*
 * Keeps selectedNeedle equal to the text of whichever entry is picked in needleSpinner. When the
 * selection is cleared, the previous value is left in place.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class NeedleSizeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	NeedleSizeSpinnerListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedNeedle = yarnsActivity.needleSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
