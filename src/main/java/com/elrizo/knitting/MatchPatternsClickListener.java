/*
 * Starts matching the long-pressed yarn against saved patterns. After closing the context menu and
 * making sure the shared static database is open, it stops with a toast if the patterns table is
 * empty. Otherwise it counts how many of four yarn fields are unset. If any are unset it shows a
 * warning dialog first, whose Match Anyway button leads on to the needle-size question; if none
 * are, it asks the needle-size question at once. Either answer to that question opens the patterns
 * activity with the yarn values as extras.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Listener for clicks on the "Match Patterns" button in the context menu
 */
final class MatchPatternsClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    MatchPatternsClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Initiate the pattern match action and remove the context menu
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // Dialog 9 is the context menu; it is removed, not just dismissed, so the activity builds
        // it afresh the next time it is shown.
        activity.removeDialog(9);

        // The database handle is a static field shared with the other listeners, so it is reopened
        // here if it was closed, before the count query below uses it.
        if (!myyarns.database.isOpen()) {
            myyarns.database = new DatabaseHelper(activity).getWritableDatabase();
        }

        if ((int) DatabaseUtils.queryNumEntries(myyarns.database, "patterns") <= 0) {
            Toast.makeText(activity, "You have not added any patterns yet!", Toast.LENGTH_LONG).show();
        } else {
            // Ranges from 0 to 4 and is printed in the warning text.
            int requiredMissing = 0;

            if (activity.selectedYarn.equals("")) {
                requiredMissing++;
            }

            // pendingManufacturer holds the total weight in this flow, and pendingLine the total
            // length; each must parse as a float, and intValue truncates, so "0.5" becomes 0 and
            // counts as missing.
            if (Float.valueOf(activity.pendingManufacturer).intValue() <= 0) {
                requiredMissing++;
            }

            if (Float.valueOf(activity.pendingLine).intValue() <= 0) {
                requiredMissing++;
            }

            if (activity.selectedNeedle.equals("")) {
                requiredMissing++;
            }

            // Any missing field routes through the warning dialog, whose listeners reach the
            // activity through this object's activity field.
            if (requiredMissing > 0) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                String warningMessage = "'My Patterns' matches may not be precise.\n\n";

                alert.setTitle("My Patterns Match: " + activity.selectedManufacturer + " - " + activity.selectedLine);
                warningMessage += (requiredMissing + " required fields not completed.\n\n");
                warningMessage += ("Yarn: " + activity.selectedYarn + "\n");
                warningMessage += ("Total Weight: " + activity.pendingManufacturer + "\n");
                warningMessage += ("Total Length: " + activity.pendingLine + "\n");
                warningMessage += ("Needles: " + activity.selectedNeedle);
                alert.setMessage(warningMessage);
                alert.setPositiveButton("Match Anyway", new MatchAnywayListener(this));
                alert.setNegativeButton("Cancel", new CancelMatchListener(this));

                final AlertDialog needleAlert = alert.create();

                needleAlert.show();
            } else {
                // All four fields are set, so the warning is skipped and the needle-size question
                // is asked directly.
                final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                alert.setTitle("Apply Needle Size Matching?");
                alert.setPositiveButton("Yes", new NeedleMatchApplyListener(this));
                alert.setNegativeButton("No", new NeedleMatchDeclineListener(this));

                final AlertDialog needleAlert = alert.create();

                needleAlert.show();
            }
        }
    }
}
