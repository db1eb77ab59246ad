/*
 * Click handler for a sizeguides screen that animates the container view through ViewTransition
 * with a SocksizeLaunchCallback, whose onFinish starts the socksize activity.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SocksizeLaunchListener implements OnClickListener {

	/*
	 * Parent class reference
	 */
	final sizeguides activity;

	/**
	 * Constructor
	 *
	 * @param	activity	Parent activity object
	 */
	SocksizeLaunchListener(sizeguides activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		/*
		 * Create the new activity
		 */
		Intent intent = new Intent(activity.getApplicationContext(), socksize.class);
		// Suppresses the platform's default window animation when socksize is opened.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		View animated_view = activity.findViewById(R.id.container);
		ViewTransition.animate(animated_view, activity.getWindowManager(), new SocksizeLaunchCallback(this, intent));
	}
}
