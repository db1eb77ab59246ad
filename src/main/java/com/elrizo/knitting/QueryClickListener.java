package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Reruns the owner's list query with its current sort direction and sort order, passing null as
 * the filter argument.
 */
final class QueryClickListener implements OnClickListener
{
    /**
     * A reference to our parent object
     */
    final myneedles owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    QueryClickListener(final myneedles newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onClick method to run the query
     *
     * @param v the view that called us
     */
    @Override
    public final void onClick(final View v)
    {
        myneedles.requeryNeedles(owner, owner.sortDirection, null, owner.sortOrder);
    }

}
