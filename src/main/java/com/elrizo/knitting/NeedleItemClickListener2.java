/*
 * Copies the tapped row of the needle list's cursor into the activity's needle fields and its
 * selected id, then opens managed dialog 9, whose actions work from those fields.
 */
package com.elrizo.knitting;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class NeedleItemClickListener2 implements AdapterView.OnItemClickListener {

	final myneedles activity;
	
	NeedleItemClickListener2 (myneedles a) { activity = a; }
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

		// Indexes 0-7 follow the needle query's column order. Index 7 goes into selectedNeedleId, which
		// the delete listener matches against _id.
		activity.type = ((Cursor) parent.getItemAtPosition(position)).getString(0);
		activity.material = ((Cursor) parent.getItemAtPosition(position)).getString(1);
		activity.size = ((Cursor) parent.getItemAtPosition(position)).getString(2);
		activity.length = ((Cursor) parent.getItemAtPosition(position)).getString(3);
		activity.notes = ((Cursor) parent.getItemAtPosition(position)).getString(4);
		activity.inUseStatus = ((Cursor) parent.getItemAtPosition(position)).getString(5);
		activity.brand = ((Cursor) parent.getItemAtPosition(position)).getString(6);
		activity.selectedNeedleId = ((Cursor) parent.getItemAtPosition(position)).getString(7);
		
		// The fields are written before this check, so a tap whose id is INVALID_ROW_ID still
		// overwrites them but opens no dialog.
		if (id != AdapterView.INVALID_ROW_ID) {
			activity.showDialog(9);
		}
	}

}
