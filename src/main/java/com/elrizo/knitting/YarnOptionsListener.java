/*
 * Dispatches the choice made in the yarn option dialog. Index 2 starts auto.class. Index 0 and
 * index 1 refuse the blank category with a toast; otherwise they count the pattern rows whose
 * wooltype equals the current category and store the count in the activity's selectedPosition.
 * They then show either an edit dialog, whose Update button goes to YarnUpdateListener, or a
 * delete confirmation. Index 3, Cancel, matches no branch, and the list dialog closes by itself
 * after any pick.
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

final class YarnOptionsListener implements DialogInterface.OnClickListener {
	final YarnItemClickListener owner;
	
	YarnOptionsListener(YarnItemClickListener owner) { 
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 2 is "Auto Complete Settings" in the array built by YarnItemClickListener.
		if (which == 2) {
			dialog.dismiss();
			Intent inAuto = new Intent(this.owner.owner.activity.getApplicationContext(), auto.class);
			this.owner.owner.activity.startActivity(inAuto);
		} else {
			if (which == 0) {
				if (catagories.currentCategory.equals("")) {									
					Toast.makeText(this.owner.owner.activity.context, "You cannot edit the blank category!", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder alertDialogEdit = new AlertDialog.Builder(this.owner.owner.activity);
						alertDialogEdit.setTitle("Edit Yarn " + catagories.currentCategory);
					
					final EditText userInput = new EditText(owner.owner.activity);
					// Work out how many times this pattern is used in patterns
					DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.activity);
			        SQLiteDatabase db = myDbHelper.getWritableDatabase();
		    		String std = "SELECT * FROM patterns";
		    		// The yarn name is stored in the wooltype column; doubling apostrophes keeps a
		    		// name such as Children's inside the SQL literal.
		    		String query = std + " WHERE wooltype = '" + catagories.currentCategory.replace("'","''") + "'";
			        Cursor mCursor = db.rawQuery(query, null);
			        // Only count when there is at least one row
			        owner.owner.activity.selectedPosition = 0;
			        if (mCursor.moveToFirst()) {
			        	// Example: two patterns with wooltype "Chunky / Bulky" set 2, shown as
			        	// "Information: 2 patterns are using this Yarn!".
			        	owner.owner.activity.selectedPosition = mCursor.getCount();
			        }
			        db.close();
		 	    	mCursor.close();
					
					alertDialogEdit.setMessage("Information: " + owner.owner.activity.selectedPosition + " patterns are using this Yarn!");
					// Letters, digits, spaces, slashes, apostrophes and dashes only
					userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
					// Every insertion into the box passes through YarnNameFilter.
					userInput.setFilters(new InputFilter[] { new YarnNameFilter(this) });
					// The box starts with the current name; an unchanged Update is caught by
					// YarnUpdateListener's no-change check.
					userInput.setText(catagories.currentCategory);
					userInput.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					alertDialogEdit.setView(userInput);
					
					alertDialogEdit.setPositiveButton("Update", 
            		// Dialog click listener while update button clicked
            		new YarnUpdateListener(this, userInput));
					
					// Dialog click listener on negative button clicked
					alertDialogEdit.setNegativeButton("Cancel", new CancelDialogListener4(this));
					
					// Show Alert Message
					alertDialogEdit.show();
				}
			}
			// which cannot be both 0 and 1, so at most one of the edit and delete blocks runs.
			if (which == 1) {
				if (catagories.currentCategory.equals("")) {									
					Toast.makeText(owner.owner.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
				} else {
					// Confirm they want to delete this category
					AlertDialog.Builder alertDialogDelete = new AlertDialog.Builder(owner.owner.activity);
					// Work out how many times this pattern is used in patterns
					alertDialogDelete.setTitle("Delete Yarn " + catagories.currentCategory);
					DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.activity);
			        SQLiteDatabase db = myDbHelper.getWritableDatabase();
		    		String std = "SELECT * FROM patterns";
		    		String query = std + " WHERE wooltype = '" + catagories.currentCategory.replace("'","''") + "'";
			        Cursor mCursor = db.rawQuery(query, null);
			        owner.owner.activity.selectedPosition = 0;
			        if (mCursor.moveToFirst()) {
			        	owner.owner.activity.selectedPosition = mCursor.getCount();
			        }
					db.close();
			    	mCursor.close();
					// No matching rows gets a plain message; otherwise the count is shown as a
					// warning that suggests Edit.
					if (owner.owner.activity.selectedPosition == 0) {
						alertDialogDelete.setMessage("There are no patterns are using this Yarn!");
					} else {
						alertDialogDelete.setMessage("Warning " + owner.owner.activity.selectedPosition + " patterns are using this Yarn! (perhaps use edit instead?)");
					}
					alertDialogDelete.setCancelable(true)
						.setNegativeButton("Cancel", new CancelDialogListenerCopy(this))
						.setPositiveButton("Delete", new DeleteCategoryListener(this));
					AlertDialog addAlert = alertDialogDelete.create();
					addAlert.show();
				}
			}
		 }
	}
}
