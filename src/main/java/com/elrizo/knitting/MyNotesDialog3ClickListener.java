package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Button on mynotes that asks the activity to show the dialog with id 3 through showDialog.
 */
final class MyNotesDialog3ClickListener implements OnClickListener
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to remember the reference to our parent object
     * @param newOwner the parent object (mynotes)
     */
    MyNotesDialog3ClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Open dialog 3
     *
     * @param v the view (button) like to call us
     */
    @Override
    public final void onClick(final View v)
    {
        owner.showDialog(3);
    }
}
