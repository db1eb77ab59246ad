/*
 * When a yarn list row is tapped, copies every column of that row into fields on the yarns
 * activity, then asks the activity for dialog 9. That dialog can therefore work from those fields
 * without reading the cursor.
 */
package com.elrizo.knitting;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class YarnItemClickListener2 implements AdapterView.OnItemClickListener {
	final myyarns yarnsActivity;

	YarnItemClickListener2(final myyarns actYarns) {
		yarnsActivity = actYarns;
	}

	public final void onItemClick(final AdapterView<?> adapterView,
	    final View view, final int position, final long id) {
		// For a cursor-backed adapter, getItem returns the shared cursor moved to position, so the
		// reads below come from the tapped row.
		final Cursor listViewGoneCursor = (Cursor) adapterView.getAdapter()
		    .getItem(position);
		// getColumnIndex returns -1 for a column missing from the query, and getString(-1) throws.
		// The list's cursor must therefore select every column named here.
		yarnsActivity.selectedManufacturer = listViewGoneCursor
		    .getString(listViewGoneCursor
		        .getColumnIndex("manufacturer"));
		yarnsActivity.selectedLine = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("line"));
		yarnsActivity.selectedYarn = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("yarntype"));
		yarnsActivity.selectedColor = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("color"));
		yarnsActivity.weightValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("yarnweight"));
		yarnsActivity.lengthValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("yarnlength"));
		yarnsActivity.ownedValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("qtyowned"));
		yarnsActivity.shadeValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("shade"));
		yarnsActivity.dyelotValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("dyelot"));
		yarnsActivity.requiredValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("qtyreq"));
		yarnsActivity.selectedFibre = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("fibre"));
		yarnsActivity.selectedNeedle = listViewGoneCursor.getString(listViewGoneCursor
		    .getColumnIndex("needlesize"));
		yarnsActivity.selectedLocation = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("location"));
		yarnsActivity.notesValue = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("notes"));
		// The last four columns go into the pending* fields: picture_path into pendingNotes,
		// total_weight into pendingManufacturer, total_length into pendingLine and _id into
		// pendingYarn. Whatever reads them must use this same mapping.
		yarnsActivity.pendingNotes = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("picture_path"));
		yarnsActivity.pendingManufacturer = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("total_weight"));
		yarnsActivity.pendingLine = listViewGoneCursor.getString(listViewGoneCursor
		    .getColumnIndex("total_length"));
		yarnsActivity.pendingYarn = listViewGoneCursor
		    .getString(listViewGoneCursor.getColumnIndex("_id"));
		/* Open the dialog for the clicked row */
		if (id != AdapterView.INVALID_ROW_ID) {
			// The fields are filled even when id is INVALID_ROW_ID; only opening the dialog is
			// skipped in that case.
			yarnsActivity.showDialog(9);
		}
	}
}
