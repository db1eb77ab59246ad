package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

// check event when check box is checked / unchecked
final class ChoiceCheckListenerE implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * The same array goes to ChoiceDoneListenerE, so the state left here becomes owner.woolType
     * when Close is pressed.
     */
    private final boolean[] checked;
    private final CharSequence[] labels;

    final OpenChoiceDialogListenerE parent;

    /**
     * Set parent.
     *
     * @param aParent dialog opener
     * @param aChecked checked states
     * @param aLabels item labels
     */
    ChoiceCheckListenerE(final OpenChoiceDialogListenerE aParent, final boolean[] aChecked, final CharSequence[] aLabels) {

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

        // If the blank entry wasn't selected, then deselect it
        if (!(labels[which].equals(""))) {

            // Here the entry with a blank label plays the exclusive role that "ALL" plays in the
            // other dialogs. Each change updates both the array and the list view, so the data
            // matches the screen.
            for (int i = 0; i < labels.length; i++) {

                if (labels[i].equals("")) {
                    checked[i] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                    break;
                }
            }
        }

        //Check the blank entry to see what state we are in.
        boolean flag = false;

        // The blank entry can still be ticked here only if the user has just ticked it.
        for (int i = 0; i < labels.length; i++) {

            if (labels[i].equals("") && checked[i]) {
                flag = true;
                break;
            }
        }

        // The blank entry was selected - so deselect the other items
        if (flag) {

            for (int i = 0; i < labels.length; i++) {

                if (!(labels[i].equals(""))) {
                    checked[i] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                }

            }
        }

        // If nothing was checked , then tick the blank entry
        boolean done = false;

        for (int i = 0; i < labels.length; i++) {

            if (checked[i]) {
                done = true;
                break;
            }
        }

        // Clearing the last box ticks the blank entry again, so it cannot be unticked alone. With
        // no blank label, every box may stay clear.
        if (!done) {

            for (int i = 0; i < labels.length; i++) {

                if (labels[i].equals("")) {
                    checked[i] = true;
                    ((AlertDialog) dialog).getListView().setItemChecked(i, true);
                    break;
                }

            }

        }

    }

}
