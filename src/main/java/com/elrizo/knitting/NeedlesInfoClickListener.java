/*
 * Shows an explanation of the needle naming rules and, in the same click, loads the saved needle
 * list into the owner's list view. The list comes from the "needles" preference and is sorted. It
 * is then wrapped in an adapter that the later edit and delete listeners change, and each tapped
 * row opens the needle options menu.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

final class NeedlesInfoClickListener implements View.OnClickListener {
    final catagories owner;

    NeedlesInfoClickListener(catagories catagories) {
        this.owner = catagories;
    }

    @Override
    public final void onClick(View v) {
        // show() does not wait for Okay, so the list below is loaded while the dialog is still
        // open.
        AlertDialog.Builder infoDialog = new AlertDialog.Builder(this.owner);
        infoDialog.setTitle("Modify Needles Information");
        infoDialog.setMessage("Before changing the needles be aware that the needle description is used to match text in the pdf pattern when utilising 'auto complete'.\nBy keeping all 3 needle references, Metric, UK & US, you are more likely to make a match.\n\nIf your needle entry combines equivalents (ie 2.0 mm | UK 14 | US 0) you must separate them with the pipe or the broken bar character.\n\nNote; by keeping the metric 'mm' reference first the order in the dialogs will be maintained as long as there is a space between the number and 'mm'.");
        infoDialog.setPositiveButton("Okay", new DismissListener2(this));
        infoDialog.create().show();
        // The static pendingPhrase is set to "Needle" for later listeners that read it.
        catagories.pendingPhrase = "Needle";
        // The default value begins with a comma, so splitting it yields an empty first entry: the
        // blank category that the edit and delete paths refuse.
        String needles = catagories.defaultPreferences.getString("needles", ",2.0 mm | UK 14 | US 0,2.25 mm | UK 13 | US 1,2.75 mm | UK 12 | US 2 | B,3 mm | UK 11 | US 2 | C,3.25 mm | UK 10 | US 3 | D,3.50 mm | UK 10 | US 4 | E,3.75 mm | UK  9 | US 5,4 mm | UK  8 | US 6 | F,4.5 mm | UK  7 | US 7 | G,5 mm | UK  6 | US 8 | H,5.5 mm | UK  5 | US 9 | I,6 mm | UK  4 | US 10 | J,6.5 mm | UK  3 | US 10.5,7 mm | UK  2 | US - | K,7.5 mm | UK  1 | US -,8 mm | UK  0 | US 11 | L,9 mm | UK 00 | US 13,10 mm | UK 000| US 15,12.5 mm | UK -- | US 17,13 mm | UK -- | US -,14 mm | UK -- | US 18,15.5 mm | UK -- | US 19,19 mm | UK -- | US 35,20 mm | UK -- | US -,25 mm | UK -- | US 50");
        // Copying into an ArrayList gives a resizable list; the fixed-size list from Arrays.asList
        // would reject the adapter's add and remove.
        NeedlesInfoClickListener.this.owner.phrases = new ArrayList<>(Arrays.asList(needles.split(",")));
        Collections.sort(NeedlesInfoClickListener.this.owner.phrases, new NaturalStringComparator());
        NeedlesInfoClickListener needlesInfoClickListener = NeedlesInfoClickListener.this;
        // The adapter is built on phrases itself, so adapter add and remove change the same list
        // that the listeners later join and save.
        needlesInfoClickListener.owner.adapter = new ArrayAdapter<>(NeedlesInfoClickListener.this.owner, android.R.layout.simple_list_item_1, NeedlesInfoClickListener.this.owner.phrases);
        NeedlesInfoClickListener.this.owner.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        NeedlesInfoClickListener.this.owner.categoryList.setAdapter(NeedlesInfoClickListener.this.owner.adapter);
        NeedlesInfoClickListener.this.owner.categoryList.setOnItemClickListener(new NeedleItemClickListener(NeedlesInfoClickListener.this));
    }
}
