package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Listener for clicks on the "Match Anyway" button in the pattern warning dialog
 */
final class MatchAnywayListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchPatternsClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    MatchAnywayListener(MatchPatternsClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Continue with the pattern match action
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // The warning closes before the needle question opens, so only one dialog is shown at a
        // time.
        anInterface.dismiss();

        final AlertDialog.Builder alert = new AlertDialog.Builder(parent.activity);

        alert.setTitle("Apply Needle Size Matching?");
        // These buttons send the same extras as the no-warning path, but they reach the Activity
        // through one more parent level.
        alert.setPositiveButton("Yes", new NeedleMatchYesListener(this));
        alert.setNegativeButton("No", new NeedleMatchNoListener(this));

        final AlertDialog needleAlert = alert.create();

        needleAlert.show();
    }
}
