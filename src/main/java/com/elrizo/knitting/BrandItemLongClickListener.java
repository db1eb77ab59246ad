package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A long press on a brand opens a small menu to add a new brand, delete the pressed one, or
 * cancel.
 */
final class BrandItemLongClickListener implements
        AdapterView.OnItemLongClickListener
{
    /**
     * A reference to our parent object
     */
    final BrandPickerClickListener owner;

    /**
     * The ArrayAdapter used to store the brands list
     */
    private final ArrayAdapter adapter;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     * @param newAdapter the ArrayAdapter used to store the brands list
     */
    BrandItemLongClickListener(final BrandPickerClickListener newOwner, final ArrayAdapter newAdapter)
    {
        super();
        owner = newOwner;
        adapter = newAdapter;
    }

    /**
     * called on Brand long click
     *
     * @param a the parent object
     * @param v the view that called us
     * @param position the position of the item clicked
     * @param arg3 not used
     *
     * @return true
     */
    @Override
    public final boolean onItemLongClick(final AdapterView<?> a, final View v, final int position, final long arg3)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner);
        builder.setPositiveButton("Add", new AddBrandClickListener(this, adapter));

        // Also provide option to delete a brand
        builder.setNeutralButton("Delete", new DeleteBrandClickListener(this, position, adapter));
        builder.setNegativeButton("Cancel", new CancelBrandLongPressClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
        // Returning true reports the long press as consumed.
        return true;
    }

}
