/*
 * Keeps the yarn chart Intent from WoolsListener and starts it from that listener's activity when
 * onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class WoolsCallback implements FinishCallback {
	final WoolsListener parent;
	private final Intent inputIntent;
	
	WoolsCallback(WoolsListener parent, Intent inputIntent) {
		this.parent=parent;
		this.inputIntent=inputIntent;
	}
	
    @Override
    public final void onFinish() {
        parent.activity.startActivity(inputIntent);
    }
}
