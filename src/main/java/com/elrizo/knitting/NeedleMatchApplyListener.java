package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener for clicks on the "Yes" button in the needle matching dialog
 */
final class NeedleMatchApplyListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchPatternsClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    NeedleMatchApplyListener(MatchPatternsClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Initiate the pattern match action, with needle size matching
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        anInterface.dismiss();

        // Reached only when no required field was missing. The extras match those sent by
        // NeedleMatchYesListener.
        Intent intent = new Intent(parent.activity.getApplicationContext(), patterns.class);

        // The flag is the string "true", not a boolean extra.
        intent.putExtra("include_needles", "true");
        // Manufacturer and line are joined with " - ". For example, "A" and "B" give "A - B".
        intent.putExtra("selected_manufacturer", parent.activity.selectedManufacturer + " - " + parent.activity.selectedLine);
        intent.putExtra("selected_yarntype", parent.activity.selectedYarn);
        intent.putExtra("selected_total_weight", parent.activity.pendingManufacturer);
        intent.putExtra("selected_total_length", parent.activity.pendingLine);
        intent.putExtra("selected_needles", parent.activity.selectedNeedle);
        parent.activity.startActivity(intent);
    }
}
