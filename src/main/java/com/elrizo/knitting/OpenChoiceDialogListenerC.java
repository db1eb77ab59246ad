package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Opens the multi-choice dialog when the view is clicked
final class OpenChoiceDialogListenerC implements View.OnClickListener {
    /**
     * items and labels must match in length and order, because checklist[i] is shown beside
     * labels[i] in the dialog.
     */
    final patterns owner;
    private final List items;
    private final CharSequence[] labels;

    /**
     * Set parent.
     *
     * @param pp owning screen
     * @param aItems item list
     * @param aLabels labels list
     */
    OpenChoiceDialogListenerC(final patterns pp, final List aItems, final CharSequence[] aLabels) {

        super();

        owner = pp;
        items = aItems;
        labels = aLabels;
    }

    @Override
    public final void onClick(final View v) {

        // Initialize boolean array for each item
        final AlertDialog.Builder dialogThree = new AlertDialog.Builder(owner);
        // owner.needles holds the comma-joined labels from ChoiceDoneListenerC. split does not
        // trim, so an item is pre-ticked only if its text exactly equals a stored part.
        final List gData = new ArrayList(Arrays.asList(owner.needles.split(",")));
        final boolean[] checklist = new boolean[items.size()];
        int count = -1;

        for (int i = 0; i < items.size(); i++) {
            // flagBoxed lives on owner, so it is reset for every item before the search.
            owner.flagBoxed = false;

            for (int i2 = 0; i2 < gData.size(); i2++) {

                if (items.get(i).equals(gData.get(i2))) {
                    // Select box
                    checklist[++count] = true;
                    owner.flagBoxed = true;
                    break;
                }

            }

            if (!owner.flagBoxed) {
                // Unselect box
                checklist[++count] = false;
            }

        }

        // check event when check box is checked / unchecked
        dialogThree.setMultiChoiceItems(labels, checklist, new ChoiceCheckListenerC(this, checklist, labels))
                .setPositiveButton("Close", new ChoiceDoneListenerC(this, labels, checklist))
                .create();
        dialogThree.show();
    }

}
