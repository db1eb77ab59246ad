/*
 * Implements FinishCallback by closing the held convert instance through its finish() when
 * onFinish is called.
 */
package com.elrizo.knitting;

final class ActivityFinisher implements FinishCallback {
    final convert owner;

    ActivityFinisher(convert convert) {
        this.owner = convert;
    }

    @Override // com.elrizo.knitting.FinishCallback
    public final void onFinish() {
        this.owner.finish();
    }
}
