/*
 * Cancels the needle edit dialog when its button is pressed; the stored NeedleOptionsListener is
 * kept but not read here.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelEditListener2 implements DialogInterface.OnClickListener {
    final NeedleOptionsListener owner;

    CancelEditListener2(NeedleOptionsListener needleOptionsListener) {
        this.owner = needleOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
