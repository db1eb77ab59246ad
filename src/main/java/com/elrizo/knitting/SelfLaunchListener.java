/*
 * Click handler for a sizeguides screen that animates the container view via ViewTransition with a
 * ClosePageCallback, whose onFinish closes the hosting activity rather than opening a new one.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SelfLaunchListener implements OnClickListener {

	/*
	 * Parent class reference
	 */
	final sizeguides activity;

	/**
	 * Constructor
	 *
	 * @param	activity	The parent activity object
	 */
	SelfLaunchListener(sizeguides activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		/*
		 * Create the new activity
		 */
		Intent intent = new Intent(activity.getApplicationContext(), sizeguides.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		View animated_view = activity.findViewById(R.id.container);
		// This listener is passed so that the callback reaches the activity through its activity
		// field.
		ViewTransition.animate(animated_view, activity.getWindowManager(), new ClosePageCallback(this));
	}
}
