package com.elrizo.knitting;

import android.content.Intent;

/**
 * Callback that starts the given intent from the main activity
 * 
 */
final class StartIntentAction implements FinishCallback
{
	final main activity;
	private final Intent intent;

	StartIntentAction(final main activity, final Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * Starts the intent given at construction from the stored activity, every time onFinish is
	 * called.
	 */
	@Override
	public final void onFinish()
	{
		activity.startActivity(intent);
	}
}
