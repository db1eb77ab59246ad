package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap on a brand in the picker: stores the brand on the activity, shows it on the brand
 * button and closes the picker.
 */
final class BrandItemClickListener3 implements
        AdapterView.OnItemClickListener
{
    /**
     * A reference to our parent object
     */
    final BrandPickerClickListener owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    BrandItemClickListener3(final BrandPickerClickListener newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Fill in the required Brand
     *
     * @param parent the parent object
     * @param view the view that called us
     * @param arg3 not used
     * @param position the position of the item clicked
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long arg3)
    {
        // Save the chosen brand and show it on the brand button
        owner.owner.brand = owner.owner.brandListView.getItemAtPosition(position).toString();
        // owner.owner is the myneedles activity; the dialog dismissed is the picker stored by
        // BrandPickerClickListener.
        owner.owner.brandButton.setText(owner.owner.brand);
        owner.owner.dialog.dismiss();
    }

}
