package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Cancel in the new-brand prompt: closes it and resets the activity's pending new brand name to an
 * empty string.
 */
final class CancelNewBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final AddBrandClickListener owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    CancelNewBrandClickListener(final AddBrandClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The OnClickListener for a cancelled return
     *
     * @param dialog the dialog to cancel
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface dialog,
            final int which)
    {
    dialog.cancel();
    owner.owner.owner.owner.newBrandName = "";
    }

}
