package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * "No" in the delete confirmation: only closes the dialog, so nothing is deleted and the list
 * stays as it is.
 */
final class CancelDeleteBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final DeleteBrandClickListener owner;

    /**
     * Constructor to save references to our parent
     * @param newOwner the parent class
     */
    CancelDeleteBrandClickListener(final DeleteBrandClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Cancel the brand deletion
     *
     * @param dialog the dialog
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
    dialog.cancel();
    }

}
