package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Cancel in the Add Note dialog: closes it without saving. The typed text stays in the owner's
 * edit boxes until the next Add clears them.
 */
final class CancelNoteClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final AddNoteClickListener owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    CancelNoteClickListener(final AddNoteClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Just cancel the dialog
     *
     * @param dialog the dialog
     * @param whichButton no used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton)
    {
      dialog.cancel();
    }

}
