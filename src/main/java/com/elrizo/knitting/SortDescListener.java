/*
 * Switches to descending, case-insensitive sorting and requeries the needle list with the current
 * sortOrder, passing null as the where clause.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortDescListener implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	SortDescListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// sort DESCENDING
		activity.sortDirection = "COLLATE NOCASE DESC";
		myneedles.requeryNeedles(activity, activity.sortDirection, null, activity.sortOrder);
	}

}
