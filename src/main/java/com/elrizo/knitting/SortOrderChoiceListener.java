/*
 * Maps the sort dialog's checked row to a column position kept in sortOrder. No query runs here;
 * the new order takes effect when ASC or DESC is pressed.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortOrderChoiceListener implements DialogInterface.OnClickListener {

	final myneedles activity;
	
	SortOrderChoiceListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// These positions match the cursor columns read in NeedleItemClickListener2, for example 6
		// for brand and 0 for type. A which value outside 0 to 5 leaves sortOrder unchanged.
		switch(which) {
			case 0:
				activity.sortOrder = 6; // brand
				break;
			case 1:
				activity.sortOrder = 0; // type
				break;
			case 2:
				activity.sortOrder = 1; // material
				break;
			case 3:
				activity.sortOrder = 2; // size
				break;
			case 4:
				activity.sortOrder = 3; // length
				break;
			case 5:
				activity.sortOrder = 5; // inuse
				break;
		}
	}

}
