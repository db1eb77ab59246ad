package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that cancels the dialog it belongs to
 */
final class CancelDialogListener8 implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    CancelDialogListener8(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Cancel the dialog
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        anInterface.cancel();
    }
}
