package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for clicks on the "Cancel" button in the photo dialog
 */
final class CancelPhotoListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final PhotoDialogClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    CancelPhotoListener(PhotoDialogClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Dismiss the photo dialog
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // Only the dialog closes. The photo file and photoView are left as they are.
        anInterface.dismiss();
    }
}
