/*
 * Switches to ascending, case-insensitive sorting and requeries the needle list with the current
 * sortOrder, passing null as the where clause.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortAscListener implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	SortAscListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// sort ASCENDING
		activity.sortDirection = "COLLATE NOCASE ASC";
		myneedles.requeryNeedles(activity, activity.sortDirection, null, activity.sortOrder);
	}

}
