/*
 * Closes the given sizeguides activity when its onFinish callback is invoked.
 */
package com.elrizo.knitting;

final class FinishCallback3 implements FinishCallback {

	final sizeguides host;

	FinishCallback3(sizeguides host) {
		this.host = host;
	}

	@Override
	public void onFinish() {
		host.finish();
	}
}
