package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Close handler. Joins the checked labels in list order with commas, then stores them in
 * owner.garment and shows them on filterGarmentButton.
 */
final class AllChoiceDoneListener implements DialogInterface.OnClickListener {
    private final boolean[] checked;
    private final CharSequence[] labels;

    final OpenAllChoiceDialogListener parent;

    /**
     * Set parent.
     *
     * @param aParent dialog opener
     * @param aLabels item labels
     * @param aChecked checked states
     */
    AllChoiceDoneListener(final OpenAllChoiceDialogListener aParent, final CharSequence[] aLabels, final boolean[] aChecked) {

        super();

        parent = aParent;
        labels = aLabels;
        checked = aChecked;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        // get selected items and replace button text
        dialog.dismiss();
        String result = "";

        for (int i = 0; i < labels.length; i++) {

            if (checked[i]) {
                result = new StringBuilder(String.valueOf(result)).append(labels[i]).append(",").toString();
            }

        }

        // The result has to have a chance of not crashing!!!
        try {
            // Drops the trailing comma, so "A,C," becomes "A,C". With nothing checked the string
            // is empty, substring(0, -1) throws, and the catch stores an empty value instead.
            result = result.substring(0, result.length() - 1);
            parent.owner.filterGarmentButton.setText(result);
            parent.owner.garment = result;
        } catch (final Exception ex) {
            parent.owner.filterGarmentButton.setText("");
            parent.owner.garment = "";
        }

    }

}
