/*
 * Validates and saves a new entry typed into the add dialog, for the category type named by
 * catagories.pendingPhrase. The checks run in order, and the first failure shows a toast and
 * stops. A passing entry is added to the adapter, then the phrases list is sorted, joined with
 * commas and committed under the preference key for that type. A needle entry without a pipe first
 * gets a warning dialog whose buttons go to UpdateAnywayListener or ReEnterListener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

final class SaveCategoryListener implements DialogInterface.OnClickListener {
    SaveCategoryListener(AddCategoryClickListener parent, EditText text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The input dialog is dismissed before validation, so a rejected entry has to be typed
        // again in a fresh dialog.
        dialog.dismiss();
        if (this.text.getText().toString().trim().equals("")) {
            Toast.makeText(this.parent.activity.context, "You cannot add a blank category!", Toast.LENGTH_SHORT).show();
        } else if (this.text.getText().length() < 3) {
            Toast.makeText(this.parent.activity.context, "Minimum category length is 3 characters!", Toast.LENGTH_SHORT).show();
        } else if (this.text.getText().toString().equals(",")) {
            Toast.makeText(this.parent.activity.context, "You cannot use a comma in the name!", Toast.LENGTH_SHORT).show();
        } else if (phraseExists(this.text.getText().toString().trim())) {
            Toast.makeText(this.parent.activity.context, catagories.pendingPhrase + " already exists!", Toast.LENGTH_SHORT).show();
        } else if (!catagories.pendingPhrase.equals("Needle")) {
            // adapter.add appends to the list the adapter wraps. With the adapter that
            // LoadGendersClickListener builds, that list is phrases, so the sort below includes
            // the new entry.
            this.parent.activity.adapter.add(this.text.getText().toString().trim());
            this.parent.activity.adapter.notifyDataSetChanged();
            Collections.sort(this.parent.activity.phrases, new NaturalStringComparator());
            // Joining keeps the blank entry as a leading comma, so ["", "Baby", "Men"] is stored
            // as ",Baby,Men" and reloads the same way.
            String newPrefs = TextUtils.join(",", this.parent.activity.phrases);
            if (catagories.pendingPhrase.equals("Gender")) {
                this.parent.activity.prefsEditor.putString("genders", newPrefs);
            }
            if (catagories.pendingPhrase.equals("Garment")) {
                this.parent.activity.prefsEditor.putString("garments", newPrefs);
            }
            if (catagories.pendingPhrase.equals("Yarn")) {
                this.parent.activity.prefsEditor.putString("wools", newPrefs);
            }
            if (catagories.pendingPhrase.equals("Needle")) {
                this.parent.activity.prefsEditor.putString("needles", newPrefs);
            }
            // commit writes the preferences synchronously, and only after that is the auto
            // complete reminder shown.
            this.parent.activity.prefsEditor.commit();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity);
            builder.setTitle("Auto Complete?");
            builder.setMessage("Don't forget to now add some 'Auto Complete' words to match this new category.\n\n'Auto Complete' words are used by KPD when editing a pattern to automatically complete the categories for you.\n\nYou access 'Auto Complete' by pressing on the new category and selecting 'Auto Complete Settings'. More help about 'Auto Complete' is available when you you open the activity.");
            builder.setPositiveButton("Okay", new DismissOkayListener(this));
            builder.create().show();
        } else if (!this.text.getText().toString().contains("|")) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.parent.activity);
            builder2.setTitle("Warning no needle separator");
            builder2.setMessage("Your needles entry does not contain a (|) pipe character.\n\nIf your needle entry combines equivalents (ie 2.0 mm | UK 14 | US 0) you must separate them with the pipe or the broken bar character.");
            builder2.setPositiveButton("Update Anyway", new UpdateAnywayListener(this, this.text));
            builder2.setNegativeButton("Re Enter", new ReEnterListener(this));
            builder2.show();
        } else {
            this.parent.activity.adapter.add(this.text.getText().toString().trim());
            this.parent.activity.adapter.notifyDataSetChanged();
            Collections.sort(this.parent.activity.phrases, new NaturalStringComparator());
            String newPrefs2 = TextUtils.join(",", this.parent.activity.phrases);
            if (catagories.pendingPhrase.equals("Gender")) {
                this.parent.activity.prefsEditor.putString("genders", newPrefs2);
            }
            if (catagories.pendingPhrase.equals("Garment")) {
                this.parent.activity.prefsEditor.putString("garments", newPrefs2);
            }
            if (catagories.pendingPhrase.equals("Yarn")) {
                this.parent.activity.prefsEditor.putString("wools", newPrefs2);
            }
            if (catagories.pendingPhrase.equals("Needle")) {
                this.parent.activity.prefsEditor.putString("needles", newPrefs2);
            }
            this.parent.activity.prefsEditor.commit();
        }
    }

    /**
     * Returns true on the first match, and false for an empty list.
     */
    private boolean phraseExists(String name) {
        for (Object phrase : this.parent.activity.phrases) {
            if (String.valueOf(phrase).trim().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    final AddCategoryClickListener parent;
    private final EditText text;
}
