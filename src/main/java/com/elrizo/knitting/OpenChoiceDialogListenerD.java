package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Opens the multi-choice dialog when the view is clicked
final class OpenChoiceDialogListenerD implements View.OnClickListener {
    /**
     * Opens the garment dialog using owner.garment, which OpenAllChoiceDialogListener's dialog
     * also reads and writes. items and labels must match in length and order, because checklist[i]
     * is shown beside labels[i].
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
    OpenChoiceDialogListenerD(final patterns pp, final List aItems, final CharSequence[] aLabels) {

        super();

        owner = pp;
        items = aItems;
        labels = aLabels;
    }

    @Override
    public final void onClick(final View v) {

        // Initialize boolean array for each item
        final AlertDialog.Builder dialogFour = new AlertDialog.Builder(owner);
        // An item is pre-ticked only if its text exactly equals one comma-separated part of
        // owner.garment.
        final List gData = new ArrayList(Arrays.asList(owner.garment.split(",")));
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
        dialogFour.setMultiChoiceItems(labels, checklist, new ChoiceCheckListenerD(this, checklist, labels))
                .setPositiveButton("Close", new ChoiceDoneListenerD(this, labels, checklist))
                .create();
        dialogFour.show();
    }

}
