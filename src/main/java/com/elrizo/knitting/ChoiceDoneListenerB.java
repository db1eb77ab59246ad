package com.elrizo.knitting;

import android.content.DialogInterface;

// done button press event
final class ChoiceDoneListenerB implements DialogInterface.OnClickListener {
    private final boolean[] checked;
    private final CharSequence[] labels;

    final OpenChoiceDialogListenerB parent;

    /**
     * Set parent.
     *
     * @param aParent dialog opener
     * @param aLabels item labels
     * @param aChecked checked states
     */
    ChoiceDoneListenerB(final OpenChoiceDialogListenerB aParent, final CharSequence[] aLabels, final boolean[] aChecked) {

        super();

        parent = aParent;
        labels = aLabels;
        checked = aChecked;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        // get selected items and replace button text
        dialog.dismiss();
        // Builds a string such as "A,C," from the checked labels in list order. owner.woolType is
        // also written by ChoiceDoneListenerE.
        String result = "";

        for (int i = 0; i < labels.length; i++) {

            if (checked[i]) {
                result = new StringBuilder(String.valueOf(result)).append(labels[i]).append(",").toString();
            }

        }

        // The result has to have a chance of not crashing!!!
        try {
            // Drops the trailing comma. With nothing checked the string is empty, substring(0, -1)
            // throws, and the catch stores an empty value.
            result = result.substring(0, result.length() - 1);
            parent.owner.filterWoolTypeButton.setText(result);
            parent.owner.woolType = result;
        } catch (final Exception ex) {
            parent.owner.filterWoolTypeButton.setText("");
            parent.owner.woolType = "";
        }

    }

}
