/*
 * Completes a needle rename after the user accepts a name without a pipe. It swaps the old name
 * for the trimmed new one in the list and saves the sorted list under "needles". If any patterns
 * were counted, it also renames their needles column.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Collections;

final class UpdateAnywayListener2 implements DialogInterface.OnClickListener {
    final UpdateNeedleListener owner;
    private final EditText input;

    UpdateAnywayListener2(UpdateNeedleListener updateNeedleListener, EditText editText) {
        this.owner = updateNeedleListener;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Removal and add go through the adapter, whose backing list is the owner's phrases, so
        // the sort that follows reorders the list that gets saved.
        this.owner.owner.owner.owner.owner.adapter.remove(catagories.currentCategory);
        this.owner.owner.owner.owner.owner.adapter.add(this.input.getText().toString().trim());
        this.owner.owner.owner.owner.owner.adapter.notifyDataSetChanged();
        Collections.sort(this.owner.owner.owner.owner.owner.phrases, new NaturalStringComparator());
        this.owner.owner.owner.owner.owner.prefsEditor.putString("needles", TextUtils.join(",", this.owner.owner.owner.owner.owner.phrases));
        this.owner.owner.owner.owner.owner.prefsEditor.commit();
        // selectedPosition holds the pattern count taken when the edit dialog opened; at 0 the
        // database is not touched.
        if (this.owner.owner.owner.owner.owner.selectedPosition > 0) {
            String newCategory = this.input.getText().toString().trim();
            SQLiteDatabase db = new DatabaseHelper(this.owner.owner.owner.owner.owner).getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM patterns WHERE needles = '" + catagories.currentCategory.replace("'", "''") + "'", null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                if (cursor.getString(cursor.getColumnIndex("needles")).equals(catagories.currentCategory)) {
                    // The matched value equals the old name, so replace yields the new name; for
                    // example "3 mm" becomes the trimmed text typed, such as "3 mm | UK 11".
                    String updateString = cursor.getString(cursor.getColumnIndex("needles")).replace(catagories.currentCategory, newCategory);
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("needles", updateString);
                    db.update("patterns", updateValues, "_id = '" + cursor.getInt(0) + "'", null);
                }
            }
            db.close();
            cursor.close();
        }
    }
}
