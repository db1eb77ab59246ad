/*
 * Opens an Edit, Delete, Cancel menu for a tapped needle entry, and NeedleOptionsListener handles
 * the choice.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class NeedleItemClickListener implements AdapterView.OnItemClickListener {
    final NeedlesInfoClickListener owner;

    NeedleItemClickListener(NeedlesInfoClickListener needlesInfoClickListener) {
        this.owner = needlesInfoClickListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tapped text is kept in the static catagories.currentCategory, which the option,
        // update and delete listeners read afterwards.
        catagories.currentCategory = parent.getItemAtPosition(position).toString();
        CharSequence[] options = {"Edit", "Delete", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner);
        builder.setTitle("Needle: " + catagories.currentCategory);
        builder.setItems(options, new NeedleOptionsListener(this));
        builder.create().show();
    }
}
