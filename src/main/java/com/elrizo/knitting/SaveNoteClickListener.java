package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Add button of the note dialog: stores the note with a creation time when both title and text are
 * non-empty, then requeries the list.
 */
final class SaveNoteClickListener implements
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
    SaveNoteClickListener(final AddNoteClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Add to control handle the positive case
     *
     * @param dialog the dialog
     * @param whichButton not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton)
    {

    // Add the data to the database
    dialog.dismiss();

    // Lengths are checked before trimming, so a title of only spaces passes and is saved as an
    // empty string.
    if (owner.owner.spareEditOne.getText().toString().length() > 0)
    {
        if (owner.owner.spareEditTwo.getText().toString().length() > 0)
        {
            // Local time in "yyyy-MM-dd HH:mm:ss", a fixed-width form whose text order matches
            // time order.
            String noteDateTime = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date());
            ContentValues newNote = new ContentValues();
            newNote.put("datecreated", noteDateTime);
            newNote.put("title",
                    owner.owner.spareEditOne.getText().toString().trim());
            newNote.put("notes",
                    owner.owner.spareEditTwo.getText().toString().trim());

            mynotes.database.insert("mynotes_table", null, newNote);
            owner.owner.adapter.getCursor().requery();
        }
        else
        {
            Toast toast = Toast.makeText(owner.owner, "Error - No Notes.",
                    Toast.LENGTH_LONG);
            toast.show();

        }
    }
    else
    {
        Toast toast = Toast.makeText(owner.owner, "Error - No Title.",
                Toast.LENGTH_LONG);
        toast.show();
    }

    }

}
