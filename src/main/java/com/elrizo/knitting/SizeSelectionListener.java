/*
 * Rebuilds the size guide's titles and size choices whenever a spinner item is selected. The
 * selected gender text picks one of four sets: five measurement titles stored in waistSizes and a
 * list of size names stored in chestSizes. Both arrays are replaced on the owner each time;
 * chestSizes is then wrapped in a new adapter for the size spinner, and the titles are written to
 * title1 through title5.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class SizeSelectionListener implements AdapterView.OnItemSelectedListener
{
    final sizeguide owner;

    SizeSelectionListener(sizeguide p)
    {
        owner = p;
    }

    /**
     * pos and id are not read; the choice comes from the gender spinner's current item, so the
     * result is the same whichever spinner fired.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // Women gets Bust and Back Waist Length titles and nine letter sizes from X-Small to 5X.
        if (owner.genderSpinner.getSelectedItem().toString().equals("Women"))
        {
            owner.waistSizes = new String[5];
            owner.waistSizes[0] = "Bust";
            owner.waistSizes[1] = "Center Back Neck to Cuff";
            owner.waistSizes[2] = "Back Waist Length";
            owner.waistSizes[3] = "Cross Back Shoulder to Shoulder";
            owner.waistSizes[4] = "Sleeve Length to Underarm";
            owner.chestSizes = new String[9];
            owner.chestSizes[0] = "X-Small";
            owner.chestSizes[1] = "Small";
            owner.chestSizes[2] = "Medium";
            owner.chestSizes[3] = "Large";
            owner.chestSizes[4] = "1X";
            owner.chestSizes[5] = "2X";
            owner.chestSizes[6] = "3X";
            owner.chestSizes[7] = "4X";
            owner.chestSizes[8] = "5X";
        }
        else if (owner.genderSpinner.getSelectedItem().toString().equals("Men"))
        {
            // Men differs in two titles, Chest and Back Hip Length, and offers five sizes.
            owner.waistSizes = new String[5];
            owner.waistSizes[0] = "Chest";
            owner.waistSizes[1] = "Center Back Neck to Cuff";
            owner.waistSizes[2] = "Back Hip Length";
            owner.waistSizes[3] = "Cross Back Shoulder to Shoulder";
            owner.waistSizes[4] = "Sleeve Length to Underarm";
            owner.chestSizes = new String[5];
            owner.chestSizes[0] = "Small";
            owner.chestSizes[1] = "Medium";
            owner.chestSizes[2] = "Large";
            owner.chestSizes[3] = "X-Large";
            owner.chestSizes[4] = "XX-Large";
        }
        else if (!owner.genderSpinner.getSelectedItem().toString().equals("Baby")
                && owner.genderSpinner.getSelectedItem().toString().equals("Child"))
        {
            // This branch is taken exactly when the text equals Child; ages run from 2 to 16 years
            // in steps of two.
            owner.waistSizes = new String[5];
            owner.waistSizes[0] = "Chest";
            owner.waistSizes[1] = "Center Back Neck to Cuff";
            owner.waistSizes[2] = "Back Waist Length";
            owner.waistSizes[3] = "Cross Back Shoulder to Shoulder";
            owner.waistSizes[4] = "Sleeve Length to Underarm";
            owner.chestSizes = new String[8];
            owner.chestSizes[0] = "2 years";
            owner.chestSizes[1] = "4 years";
            owner.chestSizes[2] = "6 years";
            owner.chestSizes[3] = "8 years";
            owner.chestSizes[4] = "10 years";
            owner.chestSizes[5] = "12 years";
            owner.chestSizes[6] = "14 years";
            owner.chestSizes[7] = "16 years";
        }
        else
        {
            // Any other text, such as Baby, lands here with month-based sizes.
            owner.waistSizes = new String[5];
            owner.waistSizes[0] = "Chest";
            owner.waistSizes[1] = "Center Back Neck to Cuff";
            owner.waistSizes[2] = "Back Waist Length";
            owner.waistSizes[3] = "Cross Back Shoulder to Shoulder";
            owner.waistSizes[4] = "Sleeve Length to Underarm";
            owner.chestSizes = new String[5];
            owner.chestSizes[0] = "3 months";
            owner.chestSizes[1] = "6 months";
            owner.chestSizes[2] = "12 months";
            owner.chestSizes[3] = "18 months";
            owner.chestSizes[4] = "24 months";
        }
        // A fresh adapter over the array just built replaces the old one, so the size list matches
        // the current gender.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(owner, android.R.layout.simple_spinner_item, owner.chestSizes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        owner.sizeSpinner.setAdapter(dataAdapter);
        // Every branch builds exactly five titles, so indexes 0 to 4 are present.
        owner.title1.setText(owner.waistSizes[0]);
        owner.title2.setText(owner.waistSizes[1]);
        owner.title3.setText(owner.waistSizes[2]);
        owner.title4.setText(owner.waistSizes[3]);
        owner.title5.setText(owner.waistSizes[4]);
    }

    /**
     * An empty selection leaves the current titles and sizes unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> p1)
    {
    }
}
