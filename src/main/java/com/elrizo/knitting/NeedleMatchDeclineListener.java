package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener for clicks on the "No" button in the needle matching dialog
 */
final class NeedleMatchDeclineListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchPatternsClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    NeedleMatchDeclineListener(MatchPatternsClickListener aListener) {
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

        Intent intent = new Intent(parent.activity.getApplicationContext(), patterns.class);

        // Needle matching is off, so the needle size below is sent empty.
        intent.putExtra("include_needles", "false");
        // The other extras are the same as in NeedleMatchApplyListener.
        intent.putExtra("selected_manufacturer", parent.activity.selectedManufacturer + " - " + parent.activity.selectedLine);
        intent.putExtra("selected_yarntype", parent.activity.selectedYarn);
        intent.putExtra("selected_total_weight", parent.activity.pendingManufacturer);
        intent.putExtra("selected_total_length", parent.activity.pendingLine);
        intent.putExtra("selected_needles", "");
        parent.activity.startActivity(intent);
    }
}
