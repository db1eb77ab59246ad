package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for clicks on the "No" button in the Confirm Delete dialog
 */
final class CancelDeleteListener4 implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final DeleteConfirmClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    CancelDeleteListener4(DeleteConfirmClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Cancel the delete request
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // Only dialog 9 is cleared and no row is deleted. AlertDialog buttons close the
        // confirmation themselves.
        parent.activity.removeDialog(9);
    }
}
