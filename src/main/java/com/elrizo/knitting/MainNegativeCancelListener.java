/*
 * Dialog button handler that cancels its dialog, running the dialog's cancel listener if one is
 * set, and then dismissing it.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MainNegativeCancelListener implements DialogInterface.OnClickListener {
    /* Dialog cancel event handler */
    final main owner;

    MainNegativeCancelListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
