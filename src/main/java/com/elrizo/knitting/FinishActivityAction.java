/*
 * FinishCallback that closes the catagories screen by finishing it when onFinish is called.
 */
package com.elrizo.knitting;

final class FinishActivityAction implements FinishCallback {
    FinishActivityAction(catagories activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    final catagories activity;
}
