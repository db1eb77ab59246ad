/*
 * Keeps the patterns activity's filterGender in step with the gender filter spinner by storing the
 * text of the selected item.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final patterns activity;

	SpinnerItemSelectedListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// The label is read from filterGenderSpinner at the given position, not from parent.
		activity.filterGender = activity.filterGenderSpinner
				.getItemAtPosition(position).toString();
	}

	/**
	 * If the selection is cleared, filterGender keeps its last value.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {

	}
}
