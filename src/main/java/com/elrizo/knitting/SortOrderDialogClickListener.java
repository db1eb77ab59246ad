package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortOrderDialogClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    SortOrderDialogClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Set the sort order kind
     *
     * @param dialog the dialog
     * @param which which item the user clicked
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {

    // Only the first two choices change the sort order; any other value leaves it. No query runs
    // here, so the new order applies from the next list query.
    switch (which)
    {
	case 0:
	    owner.sortOrder = 0;
          break;
	case 1:
	    owner.sortOrder = 1;
          break;
    default:
        break;
    }

    }

}
