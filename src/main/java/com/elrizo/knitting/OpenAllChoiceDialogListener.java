/*
 * When its view is clicked, opens a multi-choice dialog whose boxes start ticked for the items
 * already named in the owner's comma-separated garment string. The same checklist array goes to
 * AllChoiceCheckListener, which changes it as boxes are toggled, and to AllChoiceDoneListener,
 * which reads it on Close to rebuild garment and the filter button text.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OpenAllChoiceDialogListener implements View.OnClickListener {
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
    OpenAllChoiceDialogListener(final patterns pp, final List aItems, final CharSequence[] aLabels) {

        super();

        owner = pp;
        items = aItems;
        labels = aLabels;
    }

    @Override
    public final void onClick(final View v) {

        // Initialize boolean array for each item
        final AlertDialog.Builder dialogOne = new AlertDialog.Builder(owner);
        // Tokens are not trimmed, so an item is ticked only when equals() matches it exactly; for
        // garment "Hat,Scarf" and items ALL, Hat, Scarf, Socks the checklist becomes false, true,
        // true, false.
        final List gData = new ArrayList(Arrays.asList(owner.garment.split(",")));
        final boolean[] checklist = new boolean[items.size()];
        int count = -1;

        for (int i = 0; i < items.size(); i++) {
            owner.flagBoxed = false;

            for (int k = 0; k < gData.size(); k++) {

                if (items.get(i).equals(gData.get(k))) {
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
        dialogOne.setMultiChoiceItems(labels, checklist, new AllChoiceCheckListener(this, checklist, labels))
                .setPositiveButton("Close", new AllChoiceDoneListener(this, labels, checklist))
                .create();
        dialogOne.show();
    }

}
