package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Validates and stores a brand typed into the prompt, then reloads the picker list and scrolls to
 * the new entry.
 */
final class SaveNewBrandClickListener implements
        DialogInterface.OnClickListener
{
    /**
     * A reference to our parent object
     */
    final AddBrandClickListener owner;

    /**
     * The brandInput EditText box object
     */
    private final EditText nameInput;

    /**
     * The ArrayAdapter used to store the brands list
     */
    private final ArrayAdapter adapter;

    /**
     * Constructor to save the references to our parent
     * @param newOwner the parent class
     * @param newInput the brandInput EditText box object
     * @param newAdapter the ArrayAdapter used to store the brands list
     */
    SaveNewBrandClickListener(final AddBrandClickListener newOwner,
            final EditText newInput, final ArrayAdapter newAdapter)
    {
        super();
        owner = newOwner;
        nameInput = newInput;
        adapter = newAdapter;
    }

    /**
     * The action for the Positive button
     *
     * @param brandLabelDialog The dialog
     * @param which not used
     */
    @Override
    public final void onClick(final DialogInterface brandLabelDialog, final int which)
    {
    brandLabelDialog.cancel();
    owner.owner.owner.owner.newBrandName = nameInput.getText().toString().trim();
    // Names shorter than two characters after trimming are refused, for example "A" or "  b  ".
    if (owner.owner.owner.owner.newBrandName.length() < 2)
    {
        Toast toast = Toast.makeText(owner.owner.owner.owner, "Brand name is to short!",
                Toast.LENGTH_LONG);
        toast.show();
    }
    else
    {
        // The duplicate check ignores case, so "bamboo" is refused when "Bamboo" exists.
        Cursor cursor = myneedles.database.rawQuery(
                "SELECT  * FROM brandlables WHERE labelname=? COLLATE NOCASE",
                new String[] { owner.owner.owner.owner.newBrandName });
        if (!cursor.moveToFirst())
        {
            // Brand does not exist, clean up the name to have
            // capitals on the first letter and save it
            cursor.close();
            char tempForName[];
            StringBuffer capString = new StringBuffer();
            // Splitting on single spaces gives empty words for repeated spaces; these are kept
            // unchanged, so "big  oak" becomes "Big  Oak". Only each first letter changes case.
            String[] names = owner.owner.owner.owner.newBrandName.split(" ");
            for (String word : names)
            {
                tempForName = word.trim().toCharArray();
                if (tempForName.length > 0)
                {
                    tempForName[0] = Character.toUpperCase(tempForName[0]);
                }
                capString.append(new String(tempForName)).append(" ");
            }

            owner.owner.owner.owner.newBrandName = capString.toString().trim();

            ContentValues newbrand = new ContentValues();
            newbrand.put("labelname", owner.owner.owner.owner.newBrandName);
            // Save new brand name to database
            myneedles.database.insert("brandlables", null, newbrand);

            // Clear the old list and refresh the brandlabels
            owner.owner.owner.owner.brands.clear();
            owner.owner.owner.owner.loadBrands();

            // Remove the filter option "ALL" from the list (maybe
            // should only show if we have at least 2 brands?)
            loop: for (String s : owner.owner.owner.owner.brands)
            {
                if (s.equals("ALL"))
                {
                    owner.owner.owner.owner.brands.remove(s);
                    break loop;
                }
            }

            adapter.notifyDataSetChanged();

            // Scroll to the new brand position
            int selected = 0;
            // Searches for the capitalised form, the one that was stored; falls back to row 0 if
            // it is not found.
            for (int i = 0; i < owner.owner.owner.owner.brands.size(); i++)
            {
                if (owner.owner.owner.owner.brands.get(i)
                        .equals(owner.owner.owner.owner.newBrandName))
                {
                    selected = i;
                    break;
                }
            }
            owner.owner.owner.owner.brandListView.setSelection(selected);

        }
        else
        { // The brand already exists, alert the user.
            cursor.close();
            Toast toast = Toast.makeText(owner.owner.owner.owner,
                    "Brand name already exists!",
                    Toast.LENGTH_LONG);
            toast.show();
        }

    }

    }

}
