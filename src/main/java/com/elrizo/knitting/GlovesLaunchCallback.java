package com.elrizo.knitting;

import android.content.Intent;

final class GlovesLaunchCallback implements FinishCallback {

	/*
	 * Parent class reference
	 */
	final GlovesLaunchListener parent;

	/*
	 * Intent to use to launch a new activity
	 */
	private final Intent intent;

	/**
	 * Constructor
	 *
	 * @param	parent		Parent object
	 * @param	intent		Intent to use to launch a new activity
	 */
	GlovesLaunchCallback(GlovesLaunchListener parent, Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	/*
	 * Start the new activity
	 */
	@Override
	public void onFinish() {
		// Starts the intent as the listener built it. sizeguides is not finished, so it stays
		// beneath the new screen.
		parent.activity.startActivity(intent);
	}
}
