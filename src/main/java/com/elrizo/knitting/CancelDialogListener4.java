/*
 * Cancels its dialog when the button is pressed; the YarnOptionsListener passed in is stored but
 * never used by this method.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener4 implements DialogInterface.OnClickListener {
    final YarnOptionsListener owner;

    CancelDialogListener4(YarnOptionsListener yarnOptionsListener) {
        this.owner = yarnOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
