package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortAscendingClickListener implements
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
    SortAscendingClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Set the sort direction to ascending (A to Z)
     *
     * @param dialog the dialog (not used)
     * @param which which (not used)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
      // An SQL ordering suffix: NOCASE makes "apple" sort before "Banana". The list is requeried
      // at once with the current sort order.
      owner.sortDirection = "COLLATE NOCASE ASC";
      mynotes.queryNotes(owner, owner.sortDirection, null, owner.sortOrder);
    }

}
