/*
 * Validates and applies a needle rename from the edit dialog. The checks run in order, and the
 * first one that fails shows a toast and stops. A name without a pipe opens a warning whose Update
 * Anyway button hands the same field to UpdateAnywayListener2, while a name with a pipe is saved
 * here. Saving swaps the name in the adapter, stores the sorted list under "needles", and rewrites
 * matching pattern rows when selectedPosition counted any.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

final class UpdateNeedleListener implements DialogInterface.OnClickListener {
    final NeedleOptionsListener owner;
    private final EditText input;

    UpdateNeedleListener(NeedleOptionsListener needleOptionsListener, EditText editText) {
        this.owner = needleOptionsListener;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (catagories.currentCategory.equals("")) {
            Toast.makeText(this.owner.owner.owner.owner.context, "You cannot update the blank category!", Toast.LENGTH_SHORT).show();
        } else if (this.input.getText().toString().trim().equals("")) {
            Toast.makeText(this.owner.owner.owner.owner.context, "You cannot add a blank category!", Toast.LENGTH_SHORT).show();
        } else if (this.input.getText().length() < 3) {
            Toast.makeText(this.owner.owner.owner.owner.context, "Minimum category length is 3 characters!", Toast.LENGTH_SHORT).show();
        } else if (this.input.getText().toString().equals(catagories.currentCategory)) {
            Toast.makeText(this.owner.owner.owner.owner.context, "No Change: Old category and new edit is the same!", Toast.LENGTH_LONG).show();
        } else if (this.input.getText().toString().equals(",")) {
            Toast.makeText(this.owner.owner.owner.owner.context, "You cannot use a comma in the name!", Toast.LENGTH_SHORT).show();
        } else {
            // The check looks for the plain pipe character; on the warning path nothing is saved
            // until a button in that warning is pressed.
            if (!this.input.getText().toString().contains("|")) {
                AlertDialog.Builder pipeAlert = new AlertDialog.Builder(this.owner.owner.owner.owner);
                pipeAlert.setTitle("Warning no needle separator");
                pipeAlert.setMessage("Your needles entry does not contain a (|) pipe character.\n\nIf your needle entry combines equivalents (ie 2.0 mm | UK 14 | US 0) you must separate them with the pipe or the broken bar character.");
                pipeAlert.setPositiveButton("Update Anyway", new UpdateAnywayListener2(this, this.input));
                pipeAlert.setNegativeButton("Re Enter", new NeedleReenterListener(this));
                pipeAlert.show();
            } else {
                this.owner.owner.owner.owner.adapter.remove(catagories.currentCategory);
                this.owner.owner.owner.owner.adapter.add(this.input.getText().toString().trim());
                this.owner.owner.owner.owner.adapter.notifyDataSetChanged();
                // Sorting after the add places the new name in order before the list is joined and
                // saved.
                Collections.sort(this.owner.owner.owner.owner.phrases, new NaturalStringComparator());
                this.owner.owner.owner.owner.prefsEditor.putString("needles", TextUtils.join(",", this.owner.owner.owner.owner.phrases));
                this.owner.owner.owner.owner.prefsEditor.commit();
                if (this.owner.owner.owner.owner.selectedPosition > 0) {
                    String newCategory = this.input.getText().toString().trim();
                    SQLiteDatabase db = new DatabaseHelper(this.owner.owner.owner.owner).getWritableDatabase();
                    // Rows are looked up by the old name, which currentCategory still holds
                    // because nothing here changes it.
                    Cursor cursor = db.rawQuery("SELECT * FROM patterns WHERE needles = '" + catagories.currentCategory.replace("'", "''") + "'", null);
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        if (cursor.getString(cursor.getColumnIndex("needles")).equals(catagories.currentCategory)) {
                            // Because the row value equals the old name, replace leaves exactly
                            // the trimmed new name.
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
            // Reached whenever validation passes, including when the pipe warning has just been
            // shown, so the edit dialog is closed either way.
            dialog.dismiss();
        }
    }
}
