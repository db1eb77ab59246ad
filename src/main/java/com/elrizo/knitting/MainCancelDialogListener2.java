/*
 * Dialog button handler that cancels its dialog, so any cancel listener set on that dialog runs
 * before it is dismissed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MainCancelDialogListener2 implements DialogInterface.OnClickListener {
    /* Dialog cancel event handler */
    final main owner;

    MainCancelDialogListener2(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
