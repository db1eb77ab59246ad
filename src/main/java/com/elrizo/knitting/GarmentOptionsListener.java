/*
 * Dispatches the choice made in the garment option dialog. Index 2 starts auto.class. Index 0 and
 * index 1 refuse the blank category with a toast; otherwise they count the pattern rows whose
 * garment equals the current category, store the count in the activity's selectedPosition, and
 * show either an edit dialog with a filtered text box or a delete confirmation. The update, cancel
 * and confirm listeners receive this listener and reach the activity through its owner chain.
 * Index 3, Cancel, matches no branch, and the list dialog closes by itself after any pick.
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

final class GarmentOptionsListener implements DialogInterface.OnClickListener {
	final GarmentItemClickListener owner;
	
	GarmentOptionsListener(GarmentItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 2 is "Auto Complete Settings" in the item array built by GarmentItemClickListener.
		if (which == 2) {
			dialog.dismiss();
			Intent in = new Intent(this.owner.owner.activity.getApplicationContext(), auto.class);
			this.owner.owner.activity.startActivity(in);
		} else {
			if (which == 0) {
				if (catagories.currentCategory.equals("")) {
					Toast.makeText(owner.owner.activity.context, "You cannot edit the blank category!", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder alertDialogEdit = new AlertDialog.Builder(owner.owner.activity);
					
					alertDialogEdit.setTitle("Edit Garment " + catagories.currentCategory);
					final EditText userInput = new EditText(owner.owner.activity);
					// Work out how many times this pattern is used in patterns
					DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.activity);
			        SQLiteDatabase db = myDbHelper.getWritableDatabase();
			        String std = "SELECT * FROM patterns";
			        String query = std + " WHERE garment = '" + catagories.currentCategory.replace("'","''") + "'";
			        Cursor mCursor = db.rawQuery(query, null);
			        // Only count when there is at least one row
			        owner.owner.activity.selectedPosition = 0;
			        if (mCursor.moveToFirst()) {
			        	// Example: three patterns with garment "Jumper" give 3, shown as
			        	// "Information: 3 patterns are using this Garment!".
			        	owner.owner.activity.selectedPosition = mCursor.getCount();
			        }
			        db.close();
		 	    	mCursor.close();
					
					alertDialogEdit.setMessage("Information: " + owner.owner.activity.selectedPosition + " patterns are using this Garment!");

					// Letters, digits, spaces, slashes, apostrophes and dashes only
					userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
					// Each typed or pasted piece goes through GarmentNameFilter before it lands in
					// the box.
					userInput.setFilters(new InputFilter[] { new GarmentNameFilter(this) });
					// The box starts with the current name, so pressing Update without editing
					// reaches the no-change toast in GarmentUpdateListener.
					userInput.setText(catagories.currentCategory);
					userInput.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					alertDialogEdit.setView(userInput);
					
					// GarmentUpdateListener keeps the EditText itself and reads the text only when
					// Update is pressed.
					alertDialogEdit.setPositiveButton("Update", 
            		/** Dialog click listener while update button clicked**/
            		new GarmentUpdateListener(this, userInput));
					
					// Dialog click listener on negative button clicked
					alertDialogEdit.setNegativeButton("Cancel", new GarmentEditCancelListener(this));
					
					// Show Alert Message
					alertDialogEdit.show();
				}
			}
			// This is not an else branch, but which cannot be both 0 and 1, so at most one of the
			// two blocks runs per pick.
			if (which == 1) {
				if (catagories.currentCategory.equals("")) {
					Toast.makeText(owner.owner.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
				} else {
					// Confirm they want to delete this category
					AlertDialog.Builder alertDialogDelete = new AlertDialog.Builder(owner.owner.activity);
						
					// Work out how many times this pattern is used in patterns
					alertDialogDelete.setTitle("Delete Garment " + catagories.currentCategory);
					DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.activity);
			        SQLiteDatabase db = myDbHelper.getWritableDatabase();
			        String std = "SELECT * FROM patterns";
			        String query = std + " WHERE garment = '" + catagories.currentCategory.replace("'","''") + "'";
			        Cursor mCursor = db.rawQuery(query, null);
			        owner.owner.activity.selectedPosition = 0;
			        if (mCursor.moveToFirst()) {
			        	owner.owner.activity.selectedPosition = mCursor.getCount();
			        }
			        db.close();
		 	    	mCursor.close();
					
					// A count of zero gets a plain message; any other count warns the user and
					// suggests Edit, which renames matching rows instead of blanking them.
					if (owner.owner.activity.selectedPosition == 0) {
						alertDialogDelete.setMessage("There are no patterns are using this Garment!");
					} else {
						alertDialogDelete.setMessage("Warning " + owner.owner.activity.selectedPosition + " patterns are using this Garment! (perhaps use edit instead?)");
					}
					// Cancel leaves everything as it was; Delete runs
					// GarmentDeleteConfirmListener, which removes the category and clears its name
					// from matching rows.
					alertDialogDelete.setCancelable(true)
						.setNegativeButton("Cancel", new GarmentDeleteCancelListener(this))
				   		.setPositiveButton("Delete", new GarmentDeleteConfirmListener(this));
					AlertDialog addAlert = alertDialogDelete.create();
					addAlert.show();
				}
		 	}
		}
	}
}
