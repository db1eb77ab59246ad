/*
 * Connects FinishCallback to the sock2 activity, so onFinish finishes the activity passed in at
 * construction.
 */
package com.elrizo.knitting;

/*
 * Callback that finishes the activity.
 */
final class FinishActivityListener implements FinishCallback {

    final sock2 activity;

    FinishActivityListener(final sock2 instance) {

        activity = instance;
    }

    @Override
    public final void onFinish() {

        activity.finish();
    }
}
