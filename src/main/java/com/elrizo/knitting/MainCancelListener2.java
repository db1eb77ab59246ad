/*
 * Dialog button handler that closes its dialog through cancel(), which also triggers the dialog's
 * cancel listener if one is set.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MainCancelListener2 implements DialogInterface.OnClickListener {
    /* Dialog cancel event handler */
    final main owner;

    MainCancelListener2(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
