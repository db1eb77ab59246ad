/*
 * When onFinish is called, this callback starts the calculators Intent it holds from the main
 * activity, reached through the listener that created it.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class CalculatorsLaunchCallback implements FinishCallback {
    final CalculatorsOpenListener owner;
    private final Intent intent;

    CalculatorsLaunchCallback(CalculatorsOpenListener o, Intent i) {
        this.owner = o;
        this.intent = i;
    }

    @Override
    public final void onFinish() {
        owner.owner.startActivity(intent);
    }

}
