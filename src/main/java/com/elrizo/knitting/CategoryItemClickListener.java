/*
 * Handles a tap on a row of the gender list by recording the tapped entry and offering Edit,
 * Delete, Auto Complete Settings or Cancel. CategoryOptionsListener acts on the choice.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    CategoryItemClickListener(LoadGendersClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // This is kept in a static field because CategoryOptionsListener and UpdateGenderListener
        // read it later; the blank row gives an empty string.
        catagories.currentCategory = adapter.getItemAtPosition(position).toString();
        CharSequence[] options = {"Edit", "Delete", "Auto Complete Settings", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
        builder.setTitle("Gender: " + catagories.currentCategory);
        builder.setItems(options, new CategoryOptionsListener(this));
        builder.create().show();
    }

    final LoadGendersClickListener parent;
}
