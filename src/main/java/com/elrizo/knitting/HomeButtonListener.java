package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class HomeButtonListener implements OnClickListener {

	/*
	 * Parent class reference
	 */
	final sizeguides activity;

	/**
	 * Constructor
	 *
	 * @param	activity		Parent activity object
	 */
	HomeButtonListener(sizeguides activity) {
		this.activity = activity;
	}

	/*
	 * Return to the main activity, clearing the history of intermediate
	 * activities
	 */
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), main.class);
		// setFlags replaces any earlier flags. CLEAR_TOP removes the activities above an existing
		// main instance instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
