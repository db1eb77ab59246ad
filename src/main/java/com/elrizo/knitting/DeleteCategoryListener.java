/*
 * Confirms deletion of the category in catagories.currentCategory. It removes the category's
 * preference entry, drops it from the owner activity's list, and saves the remaining list under
 * "wools". It then clears the wooltype column of each pattern that used it. The blank category is
 * refused with a toast.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

final class DeleteCategoryListener implements DialogInterface.OnClickListener {
    final YarnOptionsListener owner;

    DeleteCategoryListener(YarnOptionsListener yarnOptionsListener) {
        this.owner = yarnOptionsListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int whichButton) {
        if (!catagories.currentCategory.equals("")) {
            // The key joins pendingPhrase and the category, both lowercased; for example "Wool"
            // and "Aran" give "woolaran".
            String key = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
            catagories.defaultPreferences.edit().remove(key).commit();
            this.owner.owner.owner.activity.adapter.remove(catagories.currentCategory);
            this.owner.owner.owner.activity.adapter.notifyDataSetChanged();
            // The phrases are joined with commas and written under "wools"; a list of "", "Aran"
            // and "Dk" gives ",Aran,Dk".
            String categoryString = TextUtils.join(",", this.owner.owner.owner.activity.phrases);
            this.owner.owner.owner.activity.prefsEditor.putString("wools", categoryString);
            this.owner.owner.owner.activity.prefsEditor.commit();
            SQLiteDatabase db = new DatabaseHelper(this.owner.owner.owner.activity).getWritableDatabase();
            // Single quotes in the name are doubled so that a name like "Baby's" stays inside the
            // SQL string literal.
            Cursor cursor = db.rawQuery("SELECT * FROM patterns WHERE wooltype = '" + catagories.currentCategory.replace("'", "''") + "'", null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                if (cursor.getString(cursor.getColumnIndex("wooltype")).equals(catagories.currentCategory)) {
                    // The row's value equals the category here, so replacing it with "" leaves the
                    // column empty rather than removing the pattern.
                    String updateString = cursor.getString(cursor.getColumnIndex("wooltype")).replace(catagories.currentCategory, "");
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("wooltype", updateString);
                    db.update("patterns", updateValues, "_id = '" + cursor.getInt(0) + "'", null);
                }
            }
            db.close();
            cursor.close();
        } else {
            Toast.makeText(this.owner.owner.owner.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
        }
    }
}
