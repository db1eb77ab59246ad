/*
 * Cancels the dialog it is attached to when its button is pressed; the stored
 * NeedleOptionsListener is kept but not read here.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDeleteListener2 implements DialogInterface.OnClickListener {
    final NeedleOptionsListener owner;

    CancelDeleteListener2(NeedleOptionsListener needleOptionsListener) {
        this.owner = needleOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
