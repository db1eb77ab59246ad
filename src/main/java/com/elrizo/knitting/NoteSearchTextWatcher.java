package com.elrizo.knitting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Requeries the notes list on every change to the search box, keeping titles that contain the
 * typed text.
 */
final class NoteSearchTextWatcher implements TextWatcher
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    NoteSearchTextWatcher(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Return the result of the search
     * @param s the search text
     * @param start not used
     * @param before not used
     * @param count not used
     */
    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
            final int count)
    {
      // The text goes into an SQL LIKE literal, so each quote is doubled: cat's becomes
      // '%cat''s%'. An empty box gives '%%', which matches every non-null title. A typed % or _
      // acts as a wildcard.
      mynotes.queryNotes(owner, owner.sortDirection, "title LIKE '%"
              + s.toString().replace("'", "''")
              + "%'", owner.sortOrder);
    }

    /**
     * Not used
     *
     * @param s not used
     * @param start not used
     * @param count not used
     * @param after not used
     */
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count,
            final int after)
    {
        // Unused
    }

    /**
     * Not used
     *
     * @param s not used
     */
    @Override
    public final void afterTextChanged(final Editable s)
    {
      // Unused
    }

}
