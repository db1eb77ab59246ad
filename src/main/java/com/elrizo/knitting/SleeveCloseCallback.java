package com.elrizo.knitting;

final class SleeveCloseCallback implements FinishCallback {

	/*
	 * Parent class reference
	 */
	final sleeve activity;

	/**
	 * Constructor
	 *
	 * @param	activity	Parent activity object
	 */
	SleeveCloseCallback(sleeve activity) {
		this.activity = activity;
	}

	/**
	 * Only finishes the sleeve activity. It starts nothing.
	 */
	@Override
	public void onFinish() {
		activity.finish();
	}
}
