/*
 * Finishes the gloves activity whenever its onFinish hook is called.
 */
package com.elrizo.knitting;

final class GlovesFinishCallback implements FinishCallback {
    final gloves gloves;

    GlovesFinishCallback(gloves gloves) {
        this.gloves = gloves;
    }

    @Override
    public final void onFinish() {
        gloves.finish();
    }
}
