/*
 * Keeps selectedLine equal to the text of the picked entry in lineSpinner. The pos argument
 * indexes that spinner, and an empty selection changes nothing.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class LineSpinnerListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	LineSpinnerListener(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemSelected(final AdapterView<?> parent,
	    final View view, final int pos, final long id) {
		yarnsActivity.selectedLine = yarnsActivity.lineSpinner.getItemAtPosition(pos)
		    .toString();
	}

	public final void onNothingSelected(final AdapterView<?> arg0) {
	}
}
