/*
 * Opens the reset-defaults step: it closes the clicked dialog and shows a multi-choice list of
 * five default-value groups with Reset Selected and Cancel buttons.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ResetDefaultsListener implements DialogInterface.OnClickListener {
    /* Reset Defaults dialog event handler */
    final main owner;

    ResetDefaultsListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        // The order matters, because ResetConfirmListener maps checked positions 0 to 4 to
        // preference keys in this same order.
        CharSequence[] items = {
                "My Yarns (ie brands, ranges, colors)", "Garments (jumper, jacket)",
                "Genders (child, woman)", "Yarns (4ply, double)",
                "Needles (4mm, 4.5mm)"
        };

        // All entries start false, so the list opens with nothing ticked.
        boolean[] itemState = new boolean[items.length];

        AlertDialog.Builder builder2 = new AlertDialog.Builder(owner);
        builder2.setTitle("Select the Default Values you want to reset?");
        builder2.setMultiChoiceItems(items, itemState, new ResetChoiceListener(
                this));
        builder2.setPositiveButton("Reset Selected", new ResetConfirmListener(
                this));
        builder2.setNegativeButton("Cancel", new ResetCancelListener(
                this));
        AlertDialog alert2 = builder2.create();
        alert2.show();

    }
}
