package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

/** Dialog click listener while update button clicked**/
final class GarmentUpdateListener implements DialogInterface.OnClickListener {
	/**
	 * Renames a garment. It validates the new name, replaces it in the list and stored preference,
	 * rewrites patterns that used the old name and moves that name's preference entry to the new
	 * key.
	 */
	final GarmentOptionsListener owner;
	private final EditText userInput;
	
	GarmentUpdateListener(GarmentOptionsListener owner, EditText userInput) {
		this.owner = owner;
		this.userInput = userInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The checks run in order. The first one that fails shows a toast and changes nothing.
		if (catagories.currentCategory.equals("")) {
			// Blank index
			Toast.makeText(owner.owner.owner.activity.context, "You cannot update the blank category!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().toString().trim().equals("")) {
			// cancelled or empty
			Toast.makeText(owner.owner.owner.activity.context, "You cannot add a blank category!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().length() < 3) {
			// Length is measured before trimming.
			Toast.makeText(owner.owner.owner.activity.context, "Minimum category length is 3 characters!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().toString().equals(catagories.currentCategory)) {
			// Nothing was changed...
			Toast.makeText(owner.owner.owner.activity.context, "No Change: Old category and new edit is the same!", Toast.LENGTH_LONG).show();
		} else if (userInput.getText().toString().equals(",")) {
			// This compares the whole text with a single comma. The name filter already keeps
			// commas out of the field.
			Toast.makeText(owner.owner.owner.activity.context, "You cannot use a comma in the name!", Toast.LENGTH_SHORT).show();
		} else {
			// Remove the category and refresh the adapter
			owner.owner.owner.activity.adapter.remove(catagories.currentCategory);
			// The trimmed text is stored, so the new key below also uses the trimmed name.
			owner.owner.owner.activity.adapter.add(userInput.getText().toString().trim());
			owner.owner.owner.activity.adapter.notifyDataSetChanged();
			Collections.sort(owner.owner.owner.activity.phrases, new NaturalStringComparator());
			
			// Saved as one comma-joined string under "garments", the same key GarmentListOpener
			// reads.
			String new_string = TextUtils.join(",", owner.owner.owner.activity.phrases);
			owner.owner.owner.activity.prefsEditor.putString("garments", new_string);
			owner.owner.owner.activity.prefsEditor.commit();
			
			// If any patterns use this garment then we need to edit them
			if (owner.owner.owner.activity.selectedPosition > 0) {
				// New garment name for the matching patterns
				String transferG = userInput.getText().toString().trim();
				// Fix entries in the database
				// Using SELECT * without moveToLast / moveToFirst / moveToPosition requires a move first
                DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.owner.activity);
	    		SQLiteDatabase db = myDbHelper.getWritableDatabase();
	    		String std = "SELECT * FROM patterns";
	    		// This runs only when the edit dialog counted at least one pattern with the old
	    		// name.
	    		String query = std + " WHERE garment = '" + catagories.currentCategory.replace("'","''") + "'";
		        Cursor mCursor = db.rawQuery(query, null);
		        // Update the columns	    		
		    	for (int i = 0; i < mCursor.getCount(); i++) {
		    		mCursor.moveToPosition(i);
		    		if (mCursor.getString(mCursor.getColumnIndex("garment")).equals(catagories.currentCategory)) {
		    			// Transfer pattern garment across to the renamed garment
		    			String transfersG = mCursor.getString(mCursor.getColumnIndex("garment")).replace(catagories.currentCategory, transferG);
		    			ContentValues cv = new ContentValues();
		    			cv.put("garment", transfersG);
		    			db.update("patterns", cv, "_id = '" + mCursor.getInt(0) + "'", null);
		    		}
		    	}
				db.close();
				mCursor.close();
			}
			
			// The key is built from the old name. For example, "Garment" and "Jumper" give
			// "garmentjumper".
			String previousKey = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
			String data = catagories.defaultPreferences.getString(previousKey, "");
			
			// The entry is copied to the new key only when the old one holds text.
			if (!data.equals("") && data != null) {
				String newKey = catagories.pendingPhrase.toLowerCase() + userInput.getText().toString().toLowerCase().trim();
				owner.owner.owner.activity.prefsEditor.putString(newKey, data);
				owner.owner.owner.activity.prefsEditor.commit();
			}
			// The old key is removed whether or not anything was copied, unless it is also the new key.
			if (!previousKey.equals(catagories.pendingPhrase.toLowerCase() + userInput.getText().toString().toLowerCase().trim())) {
				catagories.defaultPreferences.edit().remove(previousKey).commit();
			}
			
			dialog.dismiss();
		}
	}
}
