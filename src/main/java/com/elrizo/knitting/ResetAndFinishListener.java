/*
 * Saves the counter's preferences and then finishes it, so its state is written before the screen
 * closes.
 */
package com.elrizo.knitting;

final class ResetAndFinishListener implements FinishCallback {
    final counter owner;

    ResetAndFinishListener(counter counter) {
        this.owner = counter;
    }

    @Override // com.elrizo.knitting.FinishCallback
    public final void onFinish() {
        this.owner.savePreferences();
        this.owner.finish();
    }
}
