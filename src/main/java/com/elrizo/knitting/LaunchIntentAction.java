/*
 * FinishCallback that, when onFinish runs, starts the stored intent through host.host, the object
 * that the host listener itself holds.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class LaunchIntentAction implements FinishCallback {
    LaunchIntentAction(ButtonCalcClickListener host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void onFinish() {
        host.host.startActivity(intent);
    }

    final ButtonCalcClickListener host;
    private final Intent intent;
}
