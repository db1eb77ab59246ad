/*
 * Copies the filter rating bar's value into the activity's rating, truncating fractions, so 3.5
 * stars becomes 3.
 */
package com.elrizo.knitting;

import android.view.View;

final class RatingSelectListener implements View.OnClickListener {
	final patterns activity;

	RatingSelectListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.rating = (int) activity.filterRatingBar.getRating();
	}
}
