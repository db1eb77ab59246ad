/*
 * Renames the gender held in catagories.currentCategory to the edited text. After validation it
 * swaps the name in the adapter and saves the sorted, comma-joined list under the genders key.
 * When the count that CategoryOptionsListener stored in selectedPosition is above zero, it also
 * rewrites the gender column of matching pattern rows. Finally it moves the auto complete words
 * saved under the old name to a key built from the new one.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

final class UpdateGenderListener implements DialogInterface.OnClickListener {
    UpdateGenderListener(CategoryOptionsListener parent, EditText text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (catagories.currentCategory.equals("")) {
            Toast.makeText(this.parent.parent.parent.activity.context, "You cannot update the blank category!", Toast.LENGTH_SHORT).show();
        } else if (this.text.getText().toString().trim().equals("")) {
            Toast.makeText(this.parent.parent.parent.activity.context, "You cannot add a blank category!", Toast.LENGTH_SHORT).show();
        } else if (this.text.getText().length() < 3) {
            Toast.makeText(this.parent.parent.parent.activity.context, "Minimum category length is 3 characters!", Toast.LENGTH_SHORT).show();
        } else if (this.text.getText().toString().equals(catagories.currentCategory)) {
            Toast.makeText(this.parent.parent.parent.activity.context, "No Change: Old category and new edit is the same!", Toast.LENGTH_LONG).show();
        } else if (this.text.getText().toString().contains(",")) {
            Toast.makeText(this.parent.parent.parent.activity.context, "You cannot use a comma in the name!", Toast.LENGTH_SHORT).show();
        } else {
            // Removing by value drops the old name; the new trimmed name is then added and the
            // list is sorted before saving.
            this.parent.parent.parent.activity.adapter.remove(catagories.currentCategory);
            this.parent.parent.parent.activity.adapter.add(this.text.getText().toString().trim());
            this.parent.parent.parent.activity.adapter.notifyDataSetChanged();
            Collections.sort(this.parent.parent.parent.activity.phrases, new NaturalStringComparator());
            String newPrefs = TextUtils.join(",", this.parent.parent.parent.activity.phrases);
            this.parent.parent.parent.activity.prefsEditor.putString("genders", newPrefs);
            this.parent.parent.parent.activity.prefsEditor.commit();
            // The count was taken when the edit dialog opened, and a count of zero skips the
            // database entirely.
            if (this.parent.parent.parent.activity.selectedPosition > 0) {
                String value = this.text.getText().toString().trim();
                DatabaseHelper mDatabaseHelper = new DatabaseHelper(this.parent.parent.parent.activity);
                SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                String sql_query = "SELECT * FROM patterns WHERE gender = '" + catagories.currentCategory.replace("'", "''") + "'";
                Cursor c = db.rawQuery(sql_query, null);
                int j = 0;
                while (j < c.getCount()) {
                    c.moveToPosition(j);
                    // Each row is rechecked against the old name; because the value equals it
                    // exactly, replace swaps the whole value, so "Baby" becomes the new name.
                    if (c.getString(c.getColumnIndex("gender")).equals(catagories.currentCategory)) {
                        String newQ = c.getString(c.getColumnIndex("gender")).replace(catagories.currentCategory, value);
                        ContentValues insertValues = new ContentValues();
                        insertValues.put("gender", newQ);
                        // Each row is updated by _id, using the integer in column 0 of the SELECT
                        // * result.
                        db.update("patterns", insertValues, "_id = '" + c.getInt(0) + "'", null);
                    }
                    j++;
                }
                db.close();
                c.close();
            }
            // Move the auto complete words stored under the old category name to the new one
            String tmpAuto = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
            // For gender Baby with pendingPhrase Gender the key is "genderbaby"; renaming to
            // Babies writes the words under "genderbabies".
            String tempAutoPrefs = catagories.defaultPreferences.getString(tmpAuto, "");
            if (!tempAutoPrefs.equals("") && tempAutoPrefs != null) {
                String tmpAuto2 = catagories.pendingPhrase.toLowerCase() + this.text.getText().toString().toLowerCase().trim();
                this.parent.parent.parent.activity.prefsEditor.putString(tmpAuto2, tempAutoPrefs);
                this.parent.parent.parent.activity.prefsEditor.commit();
            }
            // The old key is removed whether or not words were found under it; removing a missing
            // key changes nothing.
            catagories.defaultPreferences.edit().remove(tmpAuto).commit();
            dialog.dismiss();
        }
    }

    final CategoryOptionsListener parent;
    private final EditText text;
}
