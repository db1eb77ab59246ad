/*
 * The Cancel button of the reset-defaults choice dialog cancels the dialog, so no preference keys
 * are removed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {
    /* Reset Defaults dialog cancel event handler */
    final ResetDefaultsListener owner;

    ResetCancelListener(ResetDefaultsListener o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
