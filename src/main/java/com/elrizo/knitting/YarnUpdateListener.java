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
final class YarnUpdateListener implements DialogInterface.OnClickListener {
	/**
	 * Renames a yarn. It validates the text, updates the list and the "wools" preference, rewrites
	 * matching patterns and moves the yarn's preference entry to the new key.
	 */
	final YarnOptionsListener owner;
	private final EditText userInput;
	
	YarnUpdateListener(YarnOptionsListener owner, EditText userInput) {
		this.owner = owner;
		this.userInput = userInput;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The checks run in order, and the first failing one only shows a toast.
		if (catagories.currentCategory.equals("")) {
			// Blank index
			Toast.makeText(owner.owner.owner.activity.context, "You cannot update the blank category!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().toString().trim().equals("")) {
			// cancelled or empty
			Toast.makeText(owner.owner.owner.activity.context, "You cannot add a blank category!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().length() < 3) {
			// Counts the raw text before trimming.
			Toast.makeText(owner.owner.owner.activity.context, "Minimum category length is 3 characters!", Toast.LENGTH_SHORT).show();
		} else if (userInput.getText().toString().equals(catagories.currentCategory)) {
			// Nothing was changed...
			Toast.makeText(owner.owner.owner.activity.context, "No Change: Old category and new edit is the same!", Toast.LENGTH_LONG).show();
		} else if (userInput.getText().toString().equals(",")) {
			Toast.makeText(owner.owner.owner.activity.context, "You cannot use a comma in the name!", Toast.LENGTH_SHORT).show();
		} else {
			// Remove the category and refresh the adapter
			owner.owner.owner.activity.adapter.remove(catagories.currentCategory);
			// Adds the trimmed text, which matches the trimmed name used for the new key.
			owner.owner.owner.activity.adapter.add(userInput.getText().toString().trim());
			owner.owner.owner.activity.adapter.notifyDataSetChanged();
			Collections.sort(owner.owner.owner.activity.phrases, new NaturalStringComparator());
			
			String new_string = TextUtils.join(",", owner.owner.owner.activity.phrases);
			// Stored under "wools", the key YarnListOpener reads.
			owner.owner.owner.activity.prefsEditor.putString("wools", new_string);
			owner.owner.owner.activity.prefsEditor.commit();
			
			// Fix entries in the database
			// If any patterns use this yarn then we need to edit them
			if (owner.owner.owner.activity.selectedPosition > 0) {
				// New yarn name for the matching patterns
				String transferG = userInput.getText().toString().trim();
				// Using SELECT * without moveToLast / moveToFirst / moveToPosition requires a move first
	            DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.owner.activity);
	    		SQLiteDatabase db = myDbHelper.getWritableDatabase();
	    		String std = "SELECT * FROM patterns";
	    		// This runs only when the edit dialog found patterns using the old name.
	    		String query = std + " WHERE wooltype = '" + catagories.currentCategory.replace("'","''") + "'";
		        Cursor mCursor = db.rawQuery(query, null);
		        // Update the columns	    		
		    	for (int i = 0; i < mCursor.getCount(); i++) {
		    		mCursor.moveToPosition(i);
		    		if (mCursor.getString(mCursor.getColumnIndex("wooltype")).equals(catagories.currentCategory)) {
		    			// Transfer pattern yarn across to the renamed yarn
		    			String transfersG = mCursor.getString(mCursor.getColumnIndex("wooltype")).replace(catagories.currentCategory, transferG);
		    			ContentValues cv = new ContentValues();
		    			cv.put("wooltype", transfersG);
		    			db.update("patterns", cv, "_id = '" + mCursor.getInt(0) + "'", null);
		    		}
		    	}
				db.close();
				mCursor.close();
			}
			
			// The key is built from the old name. For example, "Yarn" and "Aran / Fisherman" give
			// "yarnaran / fisherman".
			String previousKey = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
			String data = catagories.defaultPreferences.getString(previousKey, "");
			// The entry is copied only when the old key holds text.
			if (!data.equals("") && data != null) {
				String newKey = catagories.pendingPhrase.toLowerCase() + userInput.getText().toString().toLowerCase().trim();
				owner.owner.owner.activity.prefsEditor.putString(newKey, data);
				owner.owner.owner.activity.prefsEditor.commit();
			}
			// The old key is removed unless it is the same as the new key.
			if (!previousKey.equals(catagories.pendingPhrase.toLowerCase() + userInput.getText().toString().toLowerCase().trim()))
				catagories.defaultPreferences.edit().remove(previousKey).commit();
			
			dialog.dismiss();
		}
	}
}
