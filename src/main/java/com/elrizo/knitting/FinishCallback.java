/*
 * Single-method callback, onFinish, which AutoFinishCallback implements to close its activity.
 */
package com.elrizo.knitting;

public interface FinishCallback {
	public void onFinish();
}
