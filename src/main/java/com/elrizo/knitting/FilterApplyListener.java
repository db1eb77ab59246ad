/*
 * Turns the filter dialog's fields into an SQL where clause and requeries the needle list with it,
 * keeping the activity's current sort direction and sort order.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class FilterApplyListener implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	FilterApplyListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String whereClause = "";
		if (activity.notesEdit.getText().toString().trim().length() > 0) {
			// Notes match anywhere in the text, while size and length below match only as a
			// prefix. Doubling each single quote keeps a value inside its literal: for example,
			// bob's becomes notes LIKE'%bob''s%'.
			whereClause += "notes LIKE'%" + activity.notesEdit.getText().toString().trim().replace("'", "''") + "%' AND ";
		}
		if (activity.sizeEdit.getText().toString().trim().length() != 0) {
			whereClause += "size LIKE'" + activity.sizeEdit.getText().toString().trim().replace("'", "''") + "%' AND ";
		}
		if (activity.lengthEdit.getText().toString().trim().length() != 0) {
			whereClause += "length LIKE'" + activity.lengthEdit.getText().toString().trim().replace("'", "''") + "%' AND ";
		}
		if ("In Use".equals(activity.inUseStatus)) {
			whereClause += "inuse='In Use' AND ";
		}
		if ("ALL".equals(activity.brand)) {
			// brand>='' matches every non-null brand. It stands in for "no condition" while
			// keeping the AND chain valid, since only the final material term ends without " AND
			// ".
			whereClause += "brand>='' AND ";
		}
		else { 
			whereClause += "brand='" + String.valueOf(activity.brand).replace("'", "''") + "' AND ";
		}
		if ("ALL".equals(activity.type)) {
			whereClause += "type>='' AND ";
		}
		else {
			whereClause += "type='" + String.valueOf(activity.type).replace("'", "''") + "' AND ";
		}
		if ("ALL".equals(activity.material)) {
			whereClause += "material>=''";
		}
		else {
			whereClause += "material='" + String.valueOf(activity.material).replace("'", "''") + "'";
		}
		myneedles.requeryNeedles(activity, activity.sortDirection, whereClause, activity.sortOrder);
	}

}
