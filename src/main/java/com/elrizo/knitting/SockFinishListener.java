/*
 * Finish callback that closes the sock activity by calling its finish().
 */
package com.elrizo.knitting;

final class SockFinishListener implements FinishCallback {
	final sock sock;
	
	SockFinishListener(final sock sock) {
		this.sock = sock;
	}

	@Override
	public final void onFinish() {
		sock.finish();
	}
}
