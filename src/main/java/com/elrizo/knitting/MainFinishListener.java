/*
 * FinishCallback that closes the main activity when onFinish is called.
 */
package com.elrizo.knitting;

final class MainFinishListener implements FinishCallback {
	final main owner;

	MainFinishListener(main owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		this.owner.finish();
	}
}
