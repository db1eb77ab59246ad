/*
 * Acts on the Edit or Delete choice for the needle held in catagories.currentCategory. Both paths
 * refuse the blank entry and store the count of patterns whose needles column equals the name in
 * the owner's selectedPosition. Edit then offers a filtered text field with UpdateNeedleListener
 * on its Update button. Delete shows a confirmation whose Delete button runs DeleteNeedleListener.
 * Choice 2, Cancel, matches neither branch, so the menu just closes.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

final class NeedleOptionsListener implements DialogInterface.OnClickListener {
    final NeedleItemClickListener owner;

    NeedleOptionsListener(NeedleItemClickListener needleItemClickListener) {
        this.owner = needleItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        if (position == 0) {
            // The return stops before any dialog is built, so nothing else happens for the blank
            // entry.
            if (catagories.currentCategory.equals("")) {
                Toast.makeText(this.owner.owner.owner.context, "You cannot edit the blank category!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder editDialog = new AlertDialog.Builder(this.owner.owner.owner);
            editDialog.setTitle("Edit Needle " + catagories.currentCategory);
            SQLiteDatabase db = new DatabaseHelper(this.owner.owner.owner).getWritableDatabase();
            Cursor query = db.rawQuery("SELECT * FROM patterns WHERE needles = '" + catagories.currentCategory.replace("'", "''") + "'", null);
            // selectedPosition is reset to 0 first so that an empty result does not keep a count
            // from an earlier query; the update listeners later read it to decide whether pattern
            // rows need renaming.
            this.owner.owner.owner.selectedPosition = 0;
            if (query.moveToFirst()) {
                this.owner.owner.owner.selectedPosition = query.getCount();
            }
            db.close();
            query.close();
            // For example, three matching patterns give "Information: 3 patterns are using this
            // Needle!".
            editDialog.setMessage("Information: " + this.owner.owner.owner.selectedPosition + " patterns are using this Needle!");
            EditText input = new EditText(this.owner.owner.owner);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // The filter is installed before setText, so the current name is passed through it as
            // well.
            input.setFilters(new InputFilter[]{new NeedleCharacterFilter(this)});
            input.setText(catagories.currentCategory);
            input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            editDialog.setView(input);
            editDialog.setPositiveButton("Update", new UpdateNeedleListener(this, input));
            editDialog.setNegativeButton("Cancel", new CancelEditListener2(this));
            editDialog.show();
        }
        if (position == 1) {
            if (catagories.currentCategory.equals("")) {
                Toast.makeText(this.owner.owner.owner.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.owner.owner.owner);
            deleteDialog.setTitle("Delete Needle " + catagories.currentCategory);
            SQLiteDatabase db2 = new DatabaseHelper(this.owner.owner.owner).getWritableDatabase();
            Cursor query2 = db2.rawQuery("SELECT * FROM patterns WHERE needles = '" + catagories.currentCategory.replace("'", "''") + "'", null);
            this.owner.owner.owner.selectedPosition = 0;
            if (query2.moveToFirst()) {
                this.owner.owner.owner.selectedPosition = query2.getCount();
            }
            db2.close();
            query2.close();
            // A count of 0 gets a plain note, and any other count gets a warning that suggests
            // editing instead.
            if (this.owner.owner.owner.selectedPosition == 0) {
                deleteDialog.setMessage("There are no patterns are using this Needle!");
            } else {
                deleteDialog.setMessage("Warning " + this.owner.owner.owner.selectedPosition + " patterns are using this Needle! (perhaps use edit instead?)");
            }
            // Nothing is deleted here; deletion happens only when the Delete button runs
            // DeleteNeedleListener.
            deleteDialog.setCancelable(true).setNegativeButton("Cancel", new CancelDeleteListener2(this)).setPositiveButton("Delete", new DeleteNeedleListener(this));
            deleteDialog.create().show();
        }
    }
}
