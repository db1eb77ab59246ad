package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortDescendingClickListener implements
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
    SortDescendingClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Set the sort direction to descending (Z to A)
     *
     * @param dialog the dialog (not used)
     * @param which which (not used)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
      // An SQL ordering suffix: NOCASE ignores case, so "Banana" sorts before "apple". The list is
      // requeried at once with the current sort order.
      owner.sortDirection = "COLLATE NOCASE DESC";
      mynotes.queryNotes(owner, owner.sortDirection, null, owner.sortOrder);
    }

}
