/*
 * FinishCallback that closes the hats activity when onFinish is called.
 */
package com.elrizo.knitting;

final class HatsFinishListener implements FinishCallback {
	final hats owner;

	HatsFinishListener(hats owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		this.owner.finish();
	}
}
