package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Keeps "ALL" exclusive. Ticking it clears every other box, ticking any other box clears it, and
 * clearing the last box ticks it again. A list with no "ALL" label gets none of these rules.
 */
final class AllChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    private final boolean[] checked;
    private final CharSequence[] labels;

    final OpenAllChoiceDialogListener parent;

    /**
     * Set parent.
     *
     * @param aParent dialog opener
     * @param aChecked checked states
     * @param aLabels item labels
     */
    AllChoiceCheckListener(final OpenAllChoiceDialogListener aParent, final boolean[] aChecked, final CharSequence[] aLabels) {

        super();

        parent = aParent;
        checked = aChecked;
        labels = aLabels;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {

        // Update selected stage array depending on check / uncheck action
        if (isChecked) {
            checked[which] = true;
        } else {
            checked[which] = false;
        }

        // If ALL wasn't selected, then deselect it
        if (!(labels[which].equals("ALL"))) {

            // Each change goes to both the array, which the Close listener reads, and the list
            // view, which is what the user sees.
            for (int i = 0; i < labels.length; i++) {

                if (labels[i].equals("ALL")) {
                    checked[i] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                    break;
                }
            }
        }

        //Check 'ALL' to see what state we are in.
        boolean flag = false;

        // "ALL" can still be ticked here only if the user has just ticked it.
        for (int i = 0; i < labels.length; i++) {

            if (labels[i].equals("ALL") && checked[i]) {
                flag = true;
                break;
            }
        }

        // ALL was selected - so deselect the other items
        if (flag) {

            for (int i = 0; i < labels.length; i++) {

                if (!(labels[i].equals("ALL"))) {
                    checked[i] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                }

            }
        }

        // If nothing was checked , then tick ALL
        boolean done = false;

        for (int i = 0; i < labels.length; i++) {

            if (checked[i]) {
                done = true;
                break;
            }
        }

        // Example: with only "ALL" ticked, unticking it leaves nothing checked, so it is ticked
        // again and cannot be cleared on its own.
        if (!done) {

            for (int i = 0; i < labels.length; i++) {

                if (labels[i].equals("ALL")) {
                    checked[i] = true;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, true);
                    break;
                }

            }

        }

    }

}
