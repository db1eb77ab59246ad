package com.elrizo.knitting;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the notes list
 */
final class NoteItemClickListener implements
        AdapterView.OnItemClickListener
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    NoteItemClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Make the current user selected note be displayed ontop of the edit notes
     * screen.
     *
     * @param parent the parent object
     * @param view the view that called us
     * @param position the position of the item clicked
     * @param id the row id of the item clicked
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id)
    {
        // Columns 1, 2 and 3 of the clicked row fill noteTitle, noteText and selectedNoteId, in that
        // order, for the dialog to display.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        owner.noteTitle = cursor.getString(1);
        cursor = (Cursor) parent.getItemAtPosition(position);
        owner.noteText = cursor.getString(2);
        cursor = (Cursor) parent.getItemAtPosition(position);
        owner.selectedNoteId = cursor.getString(3);
        // Dialog 9 opens only for a real row; an id of -1 stores the fields but shows nothing.
        if (id != AdapterView.INVALID_ROW_ID)
        {
            owner.showDialog(9);
        }
    }

}
