package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listener for clicks on the "Yes" button in the needle matching dialog shown after the warning
 */
final class NeedleMatchYesListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchAnywayListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    NeedleMatchYesListener(MatchAnywayListener aListener) {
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

        // parent.parent is the MatchPatternsClickListener that holds the Activity.
        Intent intent = new Intent(parent.parent.activity.getApplicationContext(), patterns.class);

        // Every extra is a string, including this "true"/"false" flag, and the patterns screen
        // reads them by these keys.
        intent.putExtra("include_needles", "true");
        // Manufacturer and line are joined with " - ". For example, "A" and "B" give "A - B".
        intent.putExtra("selected_manufacturer", parent.parent.activity.selectedManufacturer + " - " + parent.parent.activity.selectedLine);
        intent.putExtra("selected_yarntype", parent.parent.activity.selectedYarn);
        // Weight and length come from pendingManufacturer and pendingLine, as shown in the warning
        // dialog.
        intent.putExtra("selected_total_weight", parent.parent.activity.pendingManufacturer);
        intent.putExtra("selected_total_length", parent.parent.activity.pendingLine);
        intent.putExtra("selected_needles", parent.parent.activity.selectedNeedle);
        parent.parent.activity.startActivity(intent);
    }
}
