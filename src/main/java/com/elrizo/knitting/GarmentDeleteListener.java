package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

// Add a listener on the delete button
final class GarmentDeleteListener implements DialogInterface.OnClickListener {
	/**
	 * Reached through owner.parent.parent to the activity that holds the list, its adapter and the
	 * preference editor.
	 */
	final CategoryOptionsListener owner;
	
	GarmentDeleteListener(CategoryOptionsListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The empty name is the blank category, which is never deleted.
		if (!catagories.currentCategory.equals("")) {
			// Remove the preference stored under this category's key
			String deleteKey = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
			// The key is pendingPhrase plus the category name, both lowercased. For example,
			// "Yarn" and "Aran" give "yarnaran".
			catagories.defaultPreferences.edit().remove(deleteKey).commit();
			
			// Remove the category and refresh the adapter
			owner.parent.parent.activity.adapter.remove(catagories.currentCategory);
			owner.parent.parent.activity.adapter.notifyDataSetChanged();
			// The adapter wraps the phrases list, so the removal above is already in the joined
			// string.
			String new_string = TextUtils.join(",", owner.parent.parent.activity.phrases);
			owner.parent.parent.activity.prefsEditor.putString("genders", new_string);
			owner.parent.parent.activity.prefsEditor.commit();
			
			// Fix entries in the database
			// Using SELECT * without moveToLast / moveToFirst / moveToPosition requires a move first
            DatabaseHelper myDbHelper = new DatabaseHelper(owner.parent.parent.activity);
    		SQLiteDatabase db = myDbHelper.getWritableDatabase();
    		String std = "SELECT * FROM patterns";
    		// Single quotes are doubled so a name like "Men's" stays one SQL string literal.
    		String query = std + " WHERE gender = '" + catagories.currentCategory.replace("'", "''") + "'";
	        Cursor mCursor = db.rawQuery(query, null);
	        // Update the columns	    		
	    	for (int i = 0; i < mCursor.getCount(); i++) {
	    		mCursor.moveToPosition(i);
	    		//Gender
	    		if (mCursor.getString(mCursor.getColumnIndex("gender")).equals(catagories.currentCategory)) {
	    			// Clear the deleted gender from the pattern
	    			String transfersG = mCursor.getString(mCursor.getColumnIndex("gender")).replace(catagories.currentCategory, "");
	    			ContentValues cv = new ContentValues();
	    			cv.put("gender", transfersG);
	    			// Matches the row whose _id equals column 0 of the cursor.
	    			db.update("patterns", cv, "_id = '" + mCursor.getInt(0) + "'", null);
	    		}
	    	}
			db.close();
			mCursor.close();
		} else {
			// Blank Index
			Toast.makeText(owner.parent.parent.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
		}
	}
}
