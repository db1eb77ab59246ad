package com.elrizo.knitting;

import android.content.DialogInterface;
import android.database.DatabaseUtils;

/**
 * Confirm handler for deleting a needle. It removes the row whose _id was stored in selectedNeedleId
 * when the row was tapped.
 */
final class NeedleDeleteListener implements DialogInterface.OnClickListener {

	final ConfirmDeleteListener owner;
	
	NeedleDeleteListener (ConfirmDeleteListener o) { owner = o; }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		myneedles.database.delete("needle_table", "_id = '" + owner.activity.selectedNeedleId + "'", null);
		// refresh the list
		owner.activity.cursorAdapter.getCursor().requery();
		// show the new number of needles in the title
		int numPatterns = (int) DatabaseUtils.queryNumEntries(myneedles.database, "needle_table");
		// The count is read after the delete, so the title matches the refreshed list.
		owner.activity.setTitle("My Needles - " + numPatterns);
	}
	
}
