package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that cancels the dialog it belongs to
 */
final class CancelEditListener4 implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final Edithtmlpattern activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    CancelEditListener4(Edithtmlpattern anActivity) {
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
        // cancel also fires any cancel listener set on the dialog, unlike dismiss. Nothing on the
        // edit screen changes here.
        anInterface.cancel();
    }
}
