/*
 * Tick handler for the reset-defaults list. It does nothing, because the dialog's list view keeps
 * the checked state that ResetConfirmListener reads.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ResetChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /* Reset Defaults dialog choice event handler */
    final ResetDefaultsListener owner;

    ResetChoiceListener(ResetDefaultsListener o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item,
            boolean isChecked) {
    }
}
