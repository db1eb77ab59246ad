/*
 * Holds the chart Intent built by GarmentsListener and starts it from that listener's activity
 * when onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class GarmentsCallback implements FinishCallback {
	final GarmentsListener parent;
	private final Intent inputIntent;
	
	GarmentsCallback(GarmentsListener parent, Intent inputIntent) {
		this.parent=parent;
		this.inputIntent=inputIntent;
	}
	
    @Override
    public final void onFinish() {
        parent.activity.startActivity(inputIntent);
    }
}
