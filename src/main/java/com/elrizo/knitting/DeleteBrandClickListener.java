package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.ArrayAdapter;

/**
 * Delete in the long-press menu: counts the needles using the brand, then asks for confirmation
 * with that count in the message.
 */
final class DeleteBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final BrandItemLongClickListener owner;

    /**
     * The position of the item asked to be removed
     */
    private final int position;

    /**
     * The ArrayAdapter used to store the brands list
     */
    private final ArrayAdapter adapter;

    /**
     * Constructor to save a reference to our parent
     * @param newOwner the parent class
     * @param newPosition the position of the item asked to be removed
     * @param newAdapter the ArrayAdapter used to store the brands list
     */
    DeleteBrandClickListener(final BrandItemLongClickListener newOwner, final int newPosition,
            final ArrayAdapter newAdapter)
    {
        super();
        owner = newOwner;
        position = newPosition;
        adapter = newAdapter;
    }

    /**
     * The onClick method to remove a brand
     *
     * @param dialog the dialog
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
    dialog.cancel();

    // Do an SQL query to find the number of items with brand set to
    // the item they are trying to remove.
    int needleCount = 0;
    // The count ignores case, like the later update that blanks this brand on those needles. The
    // position is turned into a name through the list view at click time.
    Cursor cursor = myneedles.database
            .rawQuery(
                    "SELECT COUNT (*) FROM needle_table WHERE brand=? COLLATE NOCASE",
                    new String[] { owner.owner.owner.brandListView
                                    .getItemAtPosition(
                                            position).toString() });
    // An empty result leaves the count at 0, which gives the "No MyNeedles" message.
    if (cursor.moveToFirst())
    {
        needleCount = cursor.getInt(0);
    }
    cursor.close();

    // Build the message with the number of needles using the brand
    // being deleted.
    String itemText;
    if (needleCount > 0)
    {
        itemText = "Warning " + needleCount
                + " MyNeedles are set to this Brand";
    }
    else
    {
        itemText = "No MyNeedles are using this Brand";
    }

    AlertDialog.Builder alert = new AlertDialog.Builder(owner.owner.owner);

    alert.setTitle("Confirm Delete - "
            + owner.owner.owner.brandListView
                    .getItemAtPosition(
                            position).toString());
    alert.setMessage(itemText);
    // The same position and adapter go to the confirm step, which reads the brand name again and
    // does the delete.
    alert.setPositiveButton("Yes",
            new ConfirmDeleteBrandClickListener(this, position, adapter));
    alert.setNegativeButton("No",
            new CancelDeleteBrandClickListener(this));

    alert.create().show();

    }

}
