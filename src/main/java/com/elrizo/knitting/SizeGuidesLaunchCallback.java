/*
 * When onFinish is called, this callback starts the size guides Intent it holds from the main
 * activity, reached through the listener that created it.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class SizeGuidesLaunchCallback implements FinishCallback {
    final SizeGuidesOpenListener owner;
    private final Intent intent;

    SizeGuidesLaunchCallback(SizeGuidesOpenListener o, Intent i) {
        this.owner = o;
        this.intent = i;
    }

    @Override
    public final void onFinish() {
        owner.owner.startActivity(intent);
    }

}
