package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog it belongs to
 */
final class DismissListener6 implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    DismissListener6(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Dismiss the dialog
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // Only closes the dialog. dismiss skips any cancel listener, unlike cancel.
        anInterface.dismiss();
    }
}
