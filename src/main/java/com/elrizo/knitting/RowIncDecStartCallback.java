/*
 * Starts the activity in its stored intent through the calculators host of the
 * RowIncDecClickListener that built it, once onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

/**
 * This will start the {@code rowincdec} activity.
 */
final class RowIncDecStartCallback implements FinishCallback
{
	final RowIncDecClickListener caller;
	private final Intent intent;

	RowIncDecStartCallback(final RowIncDecClickListener tcaller,
			final Intent intent)
	{
		caller = tcaller;
		this.intent = intent;
	}

	@Override
	public final void onFinish()
	{
		caller.host.startActivity(intent);
	}
}
