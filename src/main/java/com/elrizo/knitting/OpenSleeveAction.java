/*
 * FinishCallback that starts the intent it was given from the parent listener's calculators
 * activity once onFinish is called.
 */
package com.elrizo.knitting;

import android.content.Intent;

final class OpenSleeveAction implements FinishCallback {
    OpenSleeveAction(OpenSleeveClickListener parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onFinish() {
        parent.activity.startActivity(intent);
    }

    final OpenSleeveClickListener parent;
    private final Intent intent;
}
