package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

/**
 * This is the OnItemSelectedListener used on the myneedles type (needle
 * type) spinner
 */
final class FirstSpinnerSelectedListener implements
        AdapterView.OnItemSelectedListener
{
    /**
     * A reference to our parent object
     */
    final myneedles owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    FirstSpinnerSelectedListener(final myneedles newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onItemSelected method
     *
     * @param parent the parent object
     * @param view the view that called us
     * @param arg2 the position of the selected item
     * @param arg3 not used
     */
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view,
            final int arg2, final long arg3)
    {
    // Stores the text of the selected type on the owner. It reads typeSpinner by position rather
    // than parent, so this listener only fits that spinner. onNothingSelected keeps the previous
    // type.
    owner.type = owner.typeSpinner.getItemAtPosition(arg2).toString();
    }

    /**
     * The onNothingSelected method
     *
     * @param arg0 not used
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> arg0)
    {
    // Do nothing
    }
}
