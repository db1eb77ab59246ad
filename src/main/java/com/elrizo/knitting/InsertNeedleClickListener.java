package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;

/**
 * Saves the add dialog's fields as a new needle_table row, refreshes the list and title, then
 * closes the dialog.
 */
final class InsertNeedleClickListener implements View.OnClickListener {

	final AddDialogShowListener owner;
	
	InsertNeedleClickListener (AddDialogShowListener o, AlertDialog d) { owner = o; dialog = d; }
	
	private final AlertDialog dialog;

	// Set by "Yes" on the warning, so the needles are added without their size and length.
	boolean confirmed;
	
	@Override
	public final void onClick(View view) {
		
			// if both size and length are missing - alert the user
			if (!confirmed && owner.activity.sizeEdit.getText().toString().trim().length() == 0 && owner.activity.lengthEdit.getText().toString().trim().length() == 0) {
	    		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
	    		dialogBuilder.setTitle("Add?");
	    		dialogBuilder.setMessage("Looks as if these needles are missing some information, ie Size, Length" + "\n\n" + "Continue & Add?");
	    		dialogBuilder.setPositiveButton("Yes", new ConfirmAddListener(this));
	    		dialogBuilder.setNegativeButton("No", new DeclineAddListener(this));
	    		AlertDialog myDialog = dialogBuilder.create();
		    	myDialog.show();
		    	return;
			}
			
			// Now add the record
			ContentValues initialValues = new ContentValues();
				// brand, type, material and inuse come from activity fields set by the spinners,
				// the brand dialog and the checkbox listeners.
				initialValues.put("brand", owner.activity.brand);
				initialValues.put("type", owner.activity.type);
				initialValues.put("material", owner.activity.material);
				initialValues.put("size", owner.activity.sizeEdit.getText().toString().trim());
				initialValues.put("length", owner.activity.lengthEdit.getText().toString().trim());
				initialValues.put("notes", owner.activity.notesEdit.getText().toString().trim());
				initialValues.put("inuse", owner.activity.inUseStatus);
				// The title count below is read after this insert, so it includes the new row.
				myneedles.database.insert("needle_table", null, initialValues);
        // refresh the list
				owner.activity.cursorAdapter.getCursor().requery();
				// show the new number of needles in the title
				int numPatterns = (int) DatabaseUtils.queryNumEntries(myneedles.database, "needle_table");
				owner.activity.setTitle("My Needles - " + numPatterns);
				// Dismissed here by hand, because AddDialogShowListener replaced the button's
				// default dismiss.
				dialog.dismiss();
	}
	
}
