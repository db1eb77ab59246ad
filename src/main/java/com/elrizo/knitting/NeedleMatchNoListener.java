package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener for clicks on the "No" button in the needle matching dialog shown after the warning
 */
final class NeedleMatchNoListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchAnywayListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    NeedleMatchNoListener(MatchAnywayListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Initiate the pattern match action, without needle size matching
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        anInterface.dismiss();

        Intent intent = new Intent(parent.parent.activity.getApplicationContext(), patterns.class);

        // This is the same launch as the Yes path, except needle matching is off.
        intent.putExtra("include_needles", "false");
        intent.putExtra("selected_manufacturer", parent.parent.activity.selectedManufacturer + " - " + parent.parent.activity.selectedLine);
        intent.putExtra("selected_yarntype", parent.parent.activity.selectedYarn);
        intent.putExtra("selected_total_weight", parent.parent.activity.pendingManufacturer);
        intent.putExtra("selected_total_length", parent.parent.activity.pendingLine);
        // The needle size is sent empty together with the "false" flag.
        intent.putExtra("selected_needles", "");
        parent.parent.activity.startActivity(intent);
    }
}
