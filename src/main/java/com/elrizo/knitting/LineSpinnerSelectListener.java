/*
 * Sets selectedLine to the text of the entry picked in the activity's lineSpinner. When the
 * selection is cleared, the field keeps its last value.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class LineSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final myyarns yarnsActivity;

	LineSpinnerSelectListener(final myyarns actYarns) {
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
