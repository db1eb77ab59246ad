/*
 * Saves a needle entry that lacks a pipe once the user confirms the warning, repeating the save
 * steps of SaveCategoryListener. It adds the trimmed text to the adapter, sorts the phrases, joins
 * them with commas and commits the result under the key matching pendingPhrase.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Collections;

final class UpdateAnywayListener implements DialogInterface.OnClickListener {
    UpdateAnywayListener(SaveCategoryListener parent, EditText text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.parent.parent.activity.adapter.add(this.text.getText().toString().trim());
        this.parent.parent.activity.adapter.notifyDataSetChanged();
        Collections.sort(this.parent.parent.activity.phrases, new NaturalStringComparator());
        // The joined string replaces the whole stored list rather than just the new entry, so
        // every entry in phrases must already be present.
        String newPrefs = TextUtils.join(",", this.parent.parent.activity.phrases);
        if (catagories.pendingPhrase.equals("Gender")) {
            this.parent.parent.activity.prefsEditor.putString("genders", newPrefs);
        }
        if (catagories.pendingPhrase.equals("Garment")) {
            this.parent.parent.activity.prefsEditor.putString("garments", newPrefs);
        }
        if (catagories.pendingPhrase.equals("Yarn")) {
            this.parent.parent.activity.prefsEditor.putString("wools", newPrefs);
        }
        if (catagories.pendingPhrase.equals("Needle")) {
            this.parent.parent.activity.prefsEditor.putString("needles", newPrefs);
        }
        this.parent.parent.activity.prefsEditor.commit();
    }

    final SaveCategoryListener parent;
    private final EditText text;
}
