package com.elrizo.knitting;

final class ClosePageCallback implements FinishCallback {

	/*
	 * Parent class reference
	 */
	final SelfLaunchListener parent;

	/**
	 * Constructor
	 *
	 * @param	parent		Parent object
	 */
	ClosePageCallback(SelfLaunchListener parent) {
		this.parent = parent;
	}

	/**
	 * Finishes the activity held by the listener that created this callback.
	 */
	@Override
	public void onFinish() {
		parent.activity.finish();
	}
}
