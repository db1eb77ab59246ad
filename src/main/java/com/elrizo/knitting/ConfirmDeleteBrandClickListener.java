package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Confirmed delete: removes the brand row, reloads the picker list, blanks the brand on every
 * needle that used it and clears it from the main screen if it was selected there.
 */
final class ConfirmDeleteBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final DeleteBrandClickListener owner;

    /**
     * The position to be removed
     */
    private final int position;

    /**
     * The ArrayAdapter used to store the brands list
     */
    private final ArrayAdapter adapter;

    /**
     * Constructor to save references to our parent (and grandparent)
     * @param newOwner the parent class
     * @param newPosition the position to be removed
     * @param newAdapter the ArrayAdapter used to store the brands list
     */
    ConfirmDeleteBrandClickListener(final DeleteBrandClickListener newOwner, final int newPosition,
            final ArrayAdapter newAdapter)
    {
        super();
        owner = newOwner;
        position = newPosition;
        adapter = newAdapter;
    }

    /**
     * Delete the brand
     *
     * @param dialog the dialog
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
    dialog.cancel();
    // The name is read before the list reloads; after the reload this position may hold a
    // different brand.
    String brand = owner.owner.owner.owner.brandListView
            .getItemAtPosition(position).toString();
    // This delete matches the name exactly, while the needle update below ignores case.
    myneedles.database.delete("brandlables",
            "labelname = ?", new String[] { brand });

    // Clear the brands list and refresh it, and notify the arrayadapter
    // so we get the updated view.
    owner.owner.owner.owner.brands.clear();
    owner.owner.owner.owner.loadBrands();

    // Remove the view filter option "ALL" brands
    loop: for (String s : owner.owner.owner.owner.brands)
    {
        if (s.equals("ALL"))
        {
            owner.owner.owner.owner.brands.remove(s);
            break loop;
        }
    }
    adapter.notifyDataSetChanged();

    // Update database
    myneedles.database.beginTransaction();
    myneedles.database.execSQL("UPDATE needle_table SET brand = '' WHERE brand = ? COLLATE NOCASE",
                    new Object[] { brand });
    myneedles.database.setTransactionSuccessful();
    myneedles.database.endTransaction();
    // Requeried after the update commits, so the needle list shows the blanked brands.
    owner.owner.owner.owner.cursorAdapter.getCursor().requery();

    // If deleted brand is currently set on main screen,
    // blank it so user realizes its removal.
    if (brand
            .equals(owner.owner.owner.owner.brandButton
                    .getText().toString()))
    {
        owner.owner.owner.owner.brandButton.setText("");
        owner.owner.owner.owner.brand = "";
    }
    }

}
