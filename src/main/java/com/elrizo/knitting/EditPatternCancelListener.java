package com.elrizo.knitting;

import android.content.DialogInterface;

/*
 * Listener class to cancel the dialog when the button is clicked.
 */
final class EditPatternCancelListener implements DialogInterface.OnClickListener {

    final Edithtmlpattern  editor;

    EditPatternCancelListener(final Edithtmlpattern instance) {

        editor = instance;
    }

    /**
     * This only dismisses the dialog; nothing is written to the editor here.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();
    }
}
