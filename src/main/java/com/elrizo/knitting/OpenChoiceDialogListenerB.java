/*
 * When its view is clicked, opens a multi-choice dialog ticked from the owner's comma-separated
 * woolType string. ChoiceCheckListenerB edits the shared checklist array as boxes change, and on
 * Close ChoiceDoneListenerB joins the ticked labels back into woolType and the filter wool-type
 * button text.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OpenChoiceDialogListenerB implements View.OnClickListener {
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
    OpenChoiceDialogListenerB(final patterns pp, final List aItems, final CharSequence[] aLabels) {

        super();

        owner = pp;
        items = aItems;
        labels = aLabels;
    }

    @Override
    public final void onClick(final View v) {

        // Initialize boolean array for each item
        final AlertDialog.Builder dialogTwo = new AlertDialog.Builder(owner);
        final List wtData = new ArrayList(Arrays.asList(owner.woolType.split(",")));
        final boolean[] checklist = new boolean[items.size()];
        int count = -1;

        for (int i = 0; i < items.size(); i++) {
            // flagBoxed lives on the shared owner screen; it is reset for each item and keeps only
            // the last item's result after the loop, while count rises once per item so
            // checklist[count] is always checklist[i].
            owner.flagBoxed = false;

            for (int i2 = 0; i2 < wtData.size(); i2++) {

                if (items.get(i).equals(wtData.get(i2))) {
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
        dialogTwo.setMultiChoiceItems(labels, checklist, new ChoiceCheckListenerB(this, checklist, labels))
                .setPositiveButton("Close", new ChoiceDoneListenerB(this, labels, checklist))
                .create();
        dialogTwo.show();
    }

}
