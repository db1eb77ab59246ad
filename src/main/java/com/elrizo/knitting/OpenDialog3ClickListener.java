package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Button listener that asks the owning myneedles activity to show the dialog with id 3 through
 * showDialog.
 */
final class OpenDialog3ClickListener implements OnClickListener
{
    /**
     * A reference to our parent object
     */
    final myneedles owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    OpenDialog3ClickListener(final myneedles newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onClick method to open dialog 3
     *
     * @param v the view that called us
     */
    @Override
    public final void onClick(final View v)
    {
        owner.showDialog(3);
    }

}
