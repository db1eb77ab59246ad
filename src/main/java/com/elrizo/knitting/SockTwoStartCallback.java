/*
 * When onFinish is called, starts the stored intent through the owner of the SockTwoListener given
 * at construction.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class SockTwoStartCallback implements FinishCallback
{
	final SockTwoListener host;
	private final Intent intent;

	SockTwoStartCallback(final SockTwoListener thost, final Intent intent)
	{
		host = thost;
		this.intent = intent;
	}

	@Override
	public final void onFinish()
	{
		host.owner.startActivity(intent);
	}
}
