/*
 * Opens the brand picker for myneedles: a dialog whose list is backed by owner.brands, where a tap
 * picks a brand and a long press opens the Add, Delete and Cancel choices. The list view and the
 * dialog are stored on the owner so that BrandItemClickListener3 can read the tapped item and
 * dismiss owner.dialog, and so the add and delete listeners can reload the same list and reselect
 * in it. The adapter built here is passed down the long-click chain so those listeners can call
 * notifyDataSetChanged after reloading owner.brands.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

final class BrandPickerClickListener implements OnClickListener
{
    /**
     * A reference to our parent object
     */
    final myneedles owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    BrandPickerClickListener(final myneedles newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * Called when the button is clicked.
     *
     * @param v
     */
    @Override
    public final void onClick(final View v) {

        // Each click builds a fresh dialog and view, so the list, adapter and buttons are set up
        // again every time the picker opens.
        AlertDialog.Builder brandbuilder = new AlertDialog.Builder(owner);

        // Get the layout inflater
        LayoutInflater inflater = owner.getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View pickerview = inflater.inflate(R.layout.myneedles_brand_listview_dialog, null);
        brandbuilder.setView(pickerview);

        // locate listview
        owner.brandListView = (ListView) pickerview.findViewById(R.id.brand_listview);

        // Create the adapter for the brands list
        ArrayAdapter<String> brandarray = new ArrayAdapter<String>(owner,
                R.layout.list_black_text,
                R.id.list_content, owner.brands);

        // The adapter wraps the owner.brands list itself, not a copy, so the add and delete
        // listeners that clear and reload that list only need notifyDataSetChanged to show the
        // change.
        owner.brandListView.setAdapter(brandarray);
        owner.brandListView.setFastScrollEnabled(true);
        // A tap copies the item into owner.brand and the brand button, then dismisses
        // owner.dialog; that field is assigned further down, before the dialog is shown and any
        // tap can arrive.
        owner.brandListView.setOnItemClickListener(new BrandItemClickListener3(this));
        // This adapter is handed on so the add and delete paths reached from the long press can
        // refresh the visible list.
        owner.brandListView.setOnItemLongClickListener(new BrandItemLongClickListener(this, brandarray));

        // inflate buttons
        Button myButtonBlank = (Button) pickerview.findViewById(R.id.brand_dialog_blank);
        Button myButtona = (Button) pickerview.findViewById(R.id.brand_dialog_a);
        Button myButtonb = (Button) pickerview.findViewById(R.id.brand_dialog_b);
        Button myButtonc = (Button) pickerview.findViewById(R.id.brand_dialog_c);
        Button myButtond = (Button) pickerview.findViewById(R.id.brand_dialog_d);
        Button myButtone = (Button) pickerview.findViewById(R.id.brand_dialog_e);
        Button myButtonf = (Button) pickerview.findViewById(R.id.brand_dialog_f);
        Button myButtong = (Button) pickerview.findViewById(R.id.brand_dialog_g);
        Button myButtonh = (Button) pickerview.findViewById(R.id.brand_dialog_h);
        Button myButtoni = (Button) pickerview.findViewById(R.id.brand_dialog_i);
        Button myButtonj = (Button) pickerview.findViewById(R.id.brand_dialog_j);
        Button myButtonk = (Button) pickerview.findViewById(R.id.brand_dialog_k);
        Button myButtonl = (Button) pickerview.findViewById(R.id.brand_dialog_l);
        Button myButtonm = (Button) pickerview.findViewById(R.id.brand_dialog_m);
        Button myButtonn = (Button) pickerview.findViewById(R.id.brand_dialog_n);
        Button myButtono = (Button) pickerview.findViewById(R.id.brand_dialog_o);
        Button myButtonp = (Button) pickerview.findViewById(R.id.brand_dialog_p);
        Button myButtonq = (Button) pickerview.findViewById(R.id.brand_dialog_q);
        Button myButtonr = (Button) pickerview.findViewById(R.id.brand_dialog_r);
        Button myButtons = (Button) pickerview.findViewById(R.id.brand_dialog_s);
        Button myButtont = (Button) pickerview.findViewById(R.id.brand_dialog_t);
        Button myButtonu = (Button) pickerview.findViewById(R.id.brand_dialog_u);
        Button myButtonv = (Button) pickerview.findViewById(R.id.brand_dialog_v);
        Button myButtonw = (Button) pickerview.findViewById(R.id.brand_dialog_w);
        Button myButtony = (Button) pickerview.findViewById(R.id.brand_dialog_y);

        // Every one of these buttons reports its clicks to the myneedles activity itself, so that
        // class must implement OnClickListener and decides what each button does.
        myButtonBlank.setOnClickListener(owner);
        myButtona.setOnClickListener(owner);
        myButtonb.setOnClickListener(owner);
        myButtonc.setOnClickListener(owner);
        myButtond.setOnClickListener(owner);
        myButtone.setOnClickListener(owner);
        myButtonf.setOnClickListener(owner);
        myButtong.setOnClickListener(owner);
        myButtonh.setOnClickListener(owner);
        myButtoni.setOnClickListener(owner);
        myButtonj.setOnClickListener(owner);
        myButtonk.setOnClickListener(owner);
        myButtonl.setOnClickListener(owner);
        myButtonm.setOnClickListener(owner);
        myButtonn.setOnClickListener(owner);
        myButtono.setOnClickListener(owner);
        myButtonp.setOnClickListener(owner);
        myButtonq.setOnClickListener(owner);
        myButtonr.setOnClickListener(owner);
        myButtons.setOnClickListener(owner);
        myButtont.setOnClickListener(owner);
        myButtonu.setOnClickListener(owner);
        myButtonv.setOnClickListener(owner);
        myButtonw.setOnClickListener(owner);
        myButtony.setOnClickListener(owner);

        brandbuilder.setView(pickerview);

        // Kept on the owner rather than locally so the list listeners created above can dismiss it
        // later.
        owner.dialog = brandbuilder.create();
        owner.dialog.show();

        // Scroll to the item already selected
        int selected = 0;
        // Find the first brand equal to the brand button's text. With brands A, B, C and button
        // text B the loop stops at i = 1; if nothing matches, for example a blank button, selected
        // stays 0 and the list opens at the top.
        for (int i = 0; i < owner.brands.size(); i++)
        {
            if (owner.brands.get(i).equals(owner.brandButton.getText().toString()))
            {
                selected = i;
                break;
            }
        }
        owner.brandListView.setSelection(selected);
    }
}
