/*
 * Acts on the option picked for the gender held in catagories.currentCategory: index 0 opens an
 * edit dialog, 1 a delete confirmation and 2 the auto activity, while 3 (Cancel) matches no
 * branch. Edit and Delete first count the pattern rows that use that gender and store the count in
 * the activity's selectedPosition field. Both dialogs show this count, and UpdateGenderListener
 * later reads it to decide whether rows need rewriting.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

final class CategoryOptionsListener implements DialogInterface.OnClickListener {
    CategoryOptionsListener(CategoryItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int optionSelected) {
        // Option 2 dismisses the menu and starts the auto activity with an explicit intent built
        // from the application context.
        if (optionSelected == 2) {
            dialog.dismiss();
            Intent autoSettingsIntent = new Intent(this.parent.parent.activity.getApplicationContext(), auto.class);
            this.parent.parent.activity.startActivity(autoSettingsIntent);
            return;
        }
        if (optionSelected == 0) {
            // The blank entry comes from the leading comma in the stored list and cannot be
            // renamed.
            if (catagories.currentCategory.equals("")) {
                Toast.makeText(this.parent.parent.activity.context, "You cannot edit the blank category!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.parent.activity);
            builder.setTitle("Edit Gender " + catagories.currentCategory);
            DatabaseHelper mDatabaseHelper = new DatabaseHelper(this.parent.parent.activity);
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            // Single quotes are doubled for the SQL literal, so a gender named Men's is matched as
            // 'Men''s'.
            String sql_query = "SELECT * FROM patterns" + " WHERE gender" + " = '" + catagories.currentCategory.replace("'", "''") + "'";
            Cursor c = db.rawQuery(sql_query, null);
            // The count is reset to 0 first so that an empty result does not keep the count of an
            // earlier category; with three matching rows, moveToFirst succeeds and the count
            // becomes 3.
            this.parent.parent.activity.selectedPosition = 0;
            if (c.moveToFirst()) {
                this.parent.parent.activity.selectedPosition = c.getCount();
            }
            db.close();
            c.close();
            builder.setMessage("Information: " + this.parent.parent.activity.selectedPosition + " patterns are using this Gender!");
            final EditText text = new EditText(this.parent.parent.activity);
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // The edit box is pre-filled with the current name, and UpdateGenderListener reads it
            // when Update is pressed.
            text.setFilters(new InputFilter[]{new GenderNameFilter(this)});
            text.setText(catagories.currentCategory);
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            builder.setView(text);
            builder.setPositiveButton("Update", new UpdateGenderListener(this, text));
            builder.setNegativeButton("Cancel", new CancelEditListener(this));
            builder.show();
        }
        if (optionSelected == 1) {
            if (catagories.currentCategory.equals("")) {
                Toast.makeText(this.parent.parent.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.parent.parent.activity);
            builder2.setTitle("Delete Gender " + catagories.currentCategory);
            DatabaseHelper mDatabaseHelper2 = new DatabaseHelper(this.parent.parent.activity);
            SQLiteDatabase db2 = mDatabaseHelper2.getWritableDatabase();
            String sql_query2 = "SELECT * FROM patterns" + " WHERE gender" + " = '" + catagories.currentCategory.replace("'", "''") + "'";
            Cursor c2 = db2.rawQuery(sql_query2, null);
            this.parent.parent.activity.selectedPosition = 0;
            if (c2.moveToFirst()) {
                this.parent.parent.activity.selectedPosition = c2.getCount();
            }
            db2.close();
            c2.close();
            // The two delete messages differ only by whether any pattern uses the gender, and both
            // use the count just stored.
            if (this.parent.parent.activity.selectedPosition == 0) {
                builder2.setMessage("There are no patterns are using this Gender!");
            } else {
                builder2.setMessage("Warning " + this.parent.parent.activity.selectedPosition + " patterns are using this Gender! (perhaps use edit instead?)");
            }
            // Pressing Delete passes control to GarmentDeleteListener with this listener as its
            // parent, while Cancel only cancels.
            builder2.setCancelable(true).setNegativeButton("Cancel", new CancelDeleteListener(this)).setPositiveButton("Delete", new GarmentDeleteListener(this));
            AlertDialog alert = builder2.create();
            alert.show();
        }
    }

    final CategoryItemClickListener parent;
}
