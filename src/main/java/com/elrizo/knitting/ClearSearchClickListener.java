package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

final class ClearSearchClickListener implements
        OnClickListener
{
    /**
     * A reference to our parent object
     */
    final mynotes owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    ClearSearchClickListener(final mynotes newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onClick for clearSearch
     *
     * @param v the view (button) like to call us
     */
    @Override
    public final void onClick(final View v)
    {
      // Clear the search, refresh listview, hide keyboard
      owner.filterText.setText("");
      // setText("") already fires the search watcher with an empty term; this query repeats it
      // with a null filter. Then the soft keyboard is hidden.
      mynotes.queryNotes(owner, owner.sortDirection, null, owner.sortOrder);
      owner.getWindow().setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
