/*
 * Confirms deletion of the needle named in catagories.currentCategory. The needle is removed from
 * the list adapter, the list is saved under "needles", and each pattern whose needles column
 * equals it has that column emptied. The blank entry cannot be deleted and only shows a toast.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

final class DeleteNeedleListener implements DialogInterface.OnClickListener {
    final NeedleOptionsListener owner;

    DeleteNeedleListener(NeedleOptionsListener needleOptionsListener) {
        this.owner = needleOptionsListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int whichButton) {
        if (!catagories.currentCategory.equals("")) {
            this.owner.owner.owner.owner.adapter.remove(catagories.currentCategory);
            this.owner.owner.owner.owner.adapter.notifyDataSetChanged();
            // The adapter was built on phrases, so its remove has already dropped the name from
            // phrases before they are joined and saved.
            String categoryString = TextUtils.join(",", this.owner.owner.owner.owner.phrases);
            this.owner.owner.owner.owner.prefsEditor.putString("needles", categoryString);
            this.owner.owner.owner.owner.prefsEditor.commit();
            SQLiteDatabase db = new DatabaseHelper(this.owner.owner.owner.owner).getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM patterns WHERE needles = '" + catagories.currentCategory.replace("'", "''") + "'", null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // Each row is checked for an exact match again, and replace then turns the equal
                // value into an empty string; the pattern rows themselves are kept.
                if (cursor.getString(cursor.getColumnIndex("needles")).equals(catagories.currentCategory)) {
                    String updateString = cursor.getString(cursor.getColumnIndex("needles")).replace(catagories.currentCategory, "");
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("needles", updateString);
                    // Rows are addressed by the integer in the first column.
                    db.update("patterns", updateValues, "_id = '" + cursor.getInt(0) + "'", null);
                }
            }
            db.close();
            cursor.close();
        } else {
            Toast.makeText(this.owner.owner.owner.owner.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
        }
    }
}
