package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

// check event when check box is checked / unchecked
final class ChoiceCheckListenerB implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * The same array goes to ChoiceDoneListenerB, so the state left here becomes the stored filter
     * text when Close is pressed.
     */
    private final boolean[] checked;
    private final CharSequence[] labels;

    final OpenChoiceDialogListenerB parent;

    /**
     * Set parent.
     *
     * @param aParent dialog opener
     * @param aChecked checked states
     * @param aLabels item labels
     */
    ChoiceCheckListenerB(final OpenChoiceDialogListenerB aParent, final boolean[] aChecked, final CharSequence[] aLabels) {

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

            // Clearing "ALL" when another box changes, and then clearing the others when "ALL" is
            // ticked, keeps "ALL" exclusive. Each change updates both the array and the list view,
            // so the data matches the screen.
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

        // Clearing the last box ticks "ALL" again, so "ALL" cannot be unticked on its own. If no
        // label is "ALL", every box may stay clear.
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
