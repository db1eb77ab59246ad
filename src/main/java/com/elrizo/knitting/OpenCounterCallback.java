/*
 * Starts the held counter Intent when onFinish runs, reaching the activity through
 * OpenCounterListener's owner and then that owner's owner.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class OpenCounterCallback implements FinishCallback {
	final OpenCounterListener parent;
	private final Intent inputIntent;
	
	OpenCounterCallback(OpenCounterListener parent, Intent inputIntent) {
		this.parent=parent;
		this.inputIntent=inputIntent;
	}
	
    @Override
    public final void onFinish() {
        parent.owner.owner.startActivity(inputIntent);
    }
}
