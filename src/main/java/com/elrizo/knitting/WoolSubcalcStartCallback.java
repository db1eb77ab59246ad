/*
 * Starts the activity in its stored intent through the calculators host of the
 * WoolSubcalcClickListener that built it, once onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

/**
 * This will start the {@code woolsubcalc} activity.
 */
final class WoolSubcalcStartCallback implements FinishCallback
{
	final WoolSubcalcClickListener host;
	private final Intent intent;

	WoolSubcalcStartCallback(final WoolSubcalcClickListener thost,
			final Intent intent)
	{
		host = thost;
		this.intent = intent;
	}

	@Override
	public final void onFinish()
	{
		host.host.startActivity(intent);
	}
}
