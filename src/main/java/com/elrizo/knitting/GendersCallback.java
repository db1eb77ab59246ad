/*
 * Holds the chart Intent built by GendersListener and starts it from that listener's activity when
 * onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class GendersCallback implements FinishCallback {
	final GendersListener parent;
	private final Intent inputIntent;
	
	GendersCallback(GendersListener parent, Intent inputIntent) {
		this.parent=parent;
		this.inputIntent=inputIntent;
	}
	
    @Override
    public final void onFinish() {
        parent.activity.startActivity(inputIntent);
    }
}
