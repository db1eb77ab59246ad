package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

/**
 * The Add button of the long-press menu: closes that menu and prompts for a new brand name in a
 * text box.
 */
final class AddBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final BrandItemLongClickListener owner;

    /**
     * The ArrayAdapter used to store the brands list
     */
    private final ArrayAdapter adapter;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     * @param newAdapter the ArrayAdapter used to store the brands list
     */
    AddBrandClickListener(final BrandItemLongClickListener newOwner, final ArrayAdapter newAdapter)
    {
        super();
        owner = newOwner;
        adapter = newAdapter;
    }

    /**
     * Add to the list of valid brands
     *
     * @param brandLabelDialog the dialog
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface brandLabelDialog, final int which)
    {
    brandLabelDialog.cancel();
    // owner.owner.owner is the myneedles activity. Saving is done by SaveNewBrandClickListener
    // with the same adapter, so the picker list updates.
    AlertDialog.Builder alert = new AlertDialog.Builder(owner.owner.owner);

    alert.setTitle("New MyYarns Brand");
    alert.setMessage("Enter name of new Brand");

    // Text input field to capture brand name
    EditText brandInput = new EditText(owner.owner.owner);
    alert.setView(brandInput);
    alert.setPositiveButton("Ok",
            new SaveNewBrandClickListener(this, brandInput, adapter));
    alert.setNegativeButton("Cancel",
            new CancelNewBrandClickListener(this));
    alert.show();
    }

}
