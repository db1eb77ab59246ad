/*
 * Starts the Intent given at construction from CounterOpenListener's owner when onFinish is
 * called.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class StartIntentCallback implements FinishCallback {
	final CounterOpenListener owner;
	private final Intent inputIntent;
	
	StartIntentCallback(CounterOpenListener owner, Intent inputIntent) {
		this.owner=owner;
		this.inputIntent=inputIntent;
	}
	
    @Override
    public final void onFinish() {
        owner.owner.startActivity(inputIntent);
    }
}
