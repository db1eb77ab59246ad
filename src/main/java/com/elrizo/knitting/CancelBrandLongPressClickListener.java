package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Cancel in the brand long-press menu: closes that menu without adding or deleting anything.
 */
final class CancelBrandLongPressClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final BrandItemLongClickListener owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    CancelBrandLongPressClickListener(final BrandItemLongClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Just cancel the dialog if the cancel button was chosen in the
     * long-press dialog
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
