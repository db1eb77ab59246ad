package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

/**
 * This is the OnItemSelectedListener used on the myneedles material
 * (needle material) spinner
 */
final class SecondSpinnerSelectedListener implements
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
    SecondSpinnerSelectedListener(final myneedles newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onItemSelected method
     *
     * @param arg0 not used
     * @param arg1 not used
     * @param arg2 the position of the selected item
     * @param arg3 not used
     */
    @Override
    public final void onItemSelected(final AdapterView<?> arg0, final View arg1,
            final int arg2, final long arg3)
    {
    // Stores the text of the selected material on the owner. It reads materialSpinner by position,
    // so this listener only fits that spinner. onNothingSelected keeps the previous material.
    owner.material = owner.materialSpinner.getItemAtPosition(arg2).toString();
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
