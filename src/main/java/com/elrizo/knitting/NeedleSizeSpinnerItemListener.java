/*
 * Copies the text of the chosen needle entry into selectedNeedle. It reads through the activity's
 * needleSpinner rather than parent, and onNothingSelected keeps the old value.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class NeedleSizeSpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	NeedleSizeSpinnerItemListener(final myyarns actYarns) {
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
