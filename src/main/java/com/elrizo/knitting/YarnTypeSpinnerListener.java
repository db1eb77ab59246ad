/*
 * Keeps selectedYarn equal to the text of whichever yarnSpinner entry is picked. The pos argument
 * indexes that spinner, and onNothingSelected changes nothing.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class YarnTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	YarnTypeSpinnerListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedYarn = yarnsActivity.yarnSpinner
		    .getItemAtPosition(pos).toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
