/*
 * Saves the edit form into the "patterns" table row whose _id equals patterns.patternId and
 * refreshes the shared list cursor. When owner.ready is false, it also reselects the saved row. It
 * then counts the save toward the rate-this-app prompt.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;

final class SavePatternListener implements DialogInterface.OnClickListener {
	final patterns owner;

	SavePatternListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		// Text inputs are trimmed before storing; the pattern choices come from owner fields set
		// elsewhere.
		ContentValues newValues = new ContentValues();
		newValues.put("name", owner.nameInput.getText().toString().trim());
		newValues.put("gender", owner.patternGender);
		newValues.put("garment", owner.garment);
		newValues.put("wooltype", owner.woolType);
		newValues.put("qty", owner.qtyInput.getText().toString().trim());
		newValues.put("yarnlength", owner.lengthInput.getText().toString().trim());
		newValues.put("needles", owner.needles);
		newValues.put("notes", owner.notesInput.getText().toString().trim());
		// The float rating is truncated to an int, so 3.5 stars is stored as 3.
		newValues.put("rate", (int) owner.editRatingBar.getRating());
		newValues.put("patterntypeknit", owner.patternType);
		newValues.put("gaugestitch", owner.gaugeStitchInput.getText().toString().trim());
		newValues.put("gaugerow", owner.gaugeRowInput.getText().toString().trim());
		patterns.database.update("patterns", newValues, "_id = '" + patterns.patternId + "'", null);
		// Requery refreshes the adapter's cursor so the list shows the saved values.
		patterns.adapter.getCursor().requery();
		if (owner.ready == false) {
			patterns.listView = owner.getListView();
			boolean selectedFlag = false;
			// cursorRow counts rows from the first, so it equals the list position of the row
			// whose column 0 matches the name.
			int cursorRow = 0;
			patterns.cursor.moveToFirst();
			if (patterns.cursor.getCount() > 0) {
				do {
					if (patterns.cursor.getString(0).equals(owner.nameInput.getText().toString())) {
						selectedFlag = true;
						((PatternListAdapter) patterns.adapter).setSelectedPosition(cursorRow);
						// Scrolling to four rows before the match leaves some rows visible above
						// the highlighted one.
						patterns.listView.setSelection(cursorRow - 4);
						break;
					} else {
						cursorRow++;
					}
				} while (patterns.cursor.moveToNext());
				if (!selectedFlag) {
					((PatternListAdapter) patterns.adapter).setSelectedPosition(-1);
				}
			}
		}
		patterns.incrementRatedCount();
		// The prompt appears only while "rated" is still "false" and more than 10 saves have been
		// counted.
		if ((patterns.prefs.getString("rated", "false").equals("false")) && (patterns.prefs.getInt("ratedcount", 0) > 10)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setMessage("Please take a moment to rate Knitting Patterns Db - thank you.")
			.setPositiveButton("Rate It", owner.rateClickListener)
			.setNegativeButton("Not Now", owner.rateClickListener).show();
		}
	}
}
