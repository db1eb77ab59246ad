/*
 * Carries out a confirmed garment delete, unless the current category is blank. It removes the
 * preference stored under the lowercased pendingPhrase plus category key and drops the category
 * from the shared adapter. It saves the remaining list under "garments" as comma-joined text and
 * blanks the garment column of each pattern row that names the category. All state comes from
 * static fields on catagories and from the activity reached through owner.owner.owner.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

final class GarmentDeleteConfirmListener implements DialogInterface.OnClickListener {
	final GarmentOptionsListener owner;
	
	GarmentDeleteConfirmListener(GarmentOptionsListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!catagories.currentCategory.equals("")) {
			// Remove the preference stored under this category's key
			String deleteKey = catagories.pendingPhrase.toLowerCase() + catagories.currentCategory.toLowerCase();
			catagories.defaultPreferences.edit().remove(deleteKey).commit();
			
			// Remove the category and refresh the adapter
			owner.owner.owner.activity.adapter.remove(catagories.currentCategory);
			owner.owner.owner.activity.adapter.notifyDataSetChanged();
			// phrases is the list the adapter was built on in GarmentListOpener, so after the
			// remove it no longer holds the category, and the joined string saves the reduced
			// list.
			String new_string = TextUtils.join(",", owner.owner.owner.activity.phrases);
			owner.owner.owner.activity.prefsEditor.putString("garments", new_string);
			owner.owner.owner.activity.prefsEditor.commit();
			
			// Fix entries in the database
			// Using SELECT * without moveToLast / moveToFirst / moveToPosition requires a move first
            DatabaseHelper myDbHelper = new DatabaseHelper(owner.owner.owner.activity);
    		SQLiteDatabase db = myDbHelper.getWritableDatabase();
    		String std = "SELECT * FROM patterns";
    		// Apostrophes are doubled so that a name such as Men's stays inside the SQL string
    		// literal.
    		String query = std + " WHERE garment = '" + catagories.currentCategory.replace("'","''") + "'";
	        Cursor mCursor = db.rawQuery(query, null);
	        // Update the columns	    		
	    	for (int i = 0; i < mCursor.getCount(); i++) {
	    		mCursor.moveToPosition(i);
	    		// The query already selects matching rows; this equality test checks again before
	    		// writing. Replacing an exact match with "" leaves an empty string, so the row
	    		// ends up with a blank garment.
	    		if (mCursor.getString(mCursor.getColumnIndex("garment")).equals(catagories.currentCategory)) {
	    			// Clear the deleted garment from the pattern
	    			String transfersG = mCursor.getString(mCursor.getColumnIndex("garment")).replace(catagories.currentCategory, "");
	    			ContentValues cv = new ContentValues();
	    			cv.put("garment", transfersG);
	    			// Each row is targeted by its _id, read from column 0 of the SELECT * result.
	    			db.update("patterns", cv, "_id = '" + mCursor.getInt(0) + "'", null);
	    		}
	    	}
			db.close();
			mCursor.close();
		} else {
			// Blank Index
			Toast.makeText(owner.owner.owner.activity.context, "You cannot delete the blank category!", Toast.LENGTH_SHORT).show();
		}
	}
}
