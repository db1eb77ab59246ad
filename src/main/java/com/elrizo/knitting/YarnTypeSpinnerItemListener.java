/*
 * Sets the activity's selectedYarn to the text of the entry chosen in yarnSpinner. It looks the
 * entry up there rather than in parent, and an empty selection leaves the value unchanged.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class YarnTypeSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	YarnTypeSpinnerItemListener(final myyarns actYarns) {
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
