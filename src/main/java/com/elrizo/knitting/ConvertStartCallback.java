/*
 * Starts the activity in its stored intent through the calculators host of the
 * ConvertClickListener that built it, once onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

/**
 * This will start the {@code convert} activity.
 */
final class ConvertStartCallback implements FinishCallback
{
	final ConvertClickListener callee;
	private final Intent intent;

	ConvertStartCallback(final ConvertClickListener tcallee,
			final Intent intent)
	{
		callee = tcallee;
		this.intent = intent;
	}

	@Override
	public final void onFinish()
	{
		callee.host.startActivity(intent);
	}
}
