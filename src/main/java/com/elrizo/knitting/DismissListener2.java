/*
 * Closes the needles information dialog when its Okay button is pressed; the stored
 * NeedlesInfoClickListener is not used here.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
    final NeedlesInfoClickListener owner;

    DismissListener2(NeedlesInfoClickListener needlesInfoClickListener) {
        this.owner = needlesInfoClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
