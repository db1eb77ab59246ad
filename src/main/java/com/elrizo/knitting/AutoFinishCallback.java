/*
 * Lets the auto activity serve as a FinishCallback by finishing that activity when onFinish is
 * called.
 */
package com.elrizo.knitting;

final class AutoFinishCallback implements FinishCallback {
	final auto activity;
	
	AutoFinishCallback(final auto activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.finish();
	}
}
