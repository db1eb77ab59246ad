package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Opens an editor holding the current title and note text. Save and Cancel buttons are wired to
 * their listeners.
 */
final class EditNoteDialogListener implements DialogInterface.OnClickListener {
	final mynotes notesActivity;

	EditNoteDialogListener(final mynotes activity) {
		notesActivity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		final AlertDialog.Builder builder;
		final View editDialog;
		final AlertDialog dialogWindow;
		final WindowManager.LayoutParams params;

		// Closes the options dialog before the editor replaces it.
		dialog.dismiss();

		builder = new AlertDialog.Builder(notesActivity);
		editDialog = notesActivity.getLayoutInflater().inflate(
		    R.layout.mynotes_layout_edit, null);
		builder.setView(editDialog);
		notesActivity.spareEditOne = (EditText) editDialog
		    .findViewById(R.id.mynotes_layout_view_title);
		notesActivity.spareEditTwo = (EditText) editDialog
		    .findViewById(R.id.mynotes_layout_view_edit);
		// Keeps the editor at least 80% of the screen height. A 1280 px display gives 1024 px.
		editDialog.setMinimumHeight((int) (notesActivity.getWindowManager()
		    .getDefaultDisplay().getHeight() * 0.8f));
		builder.setTitle("Edit Note");
		builder.setIcon(R.drawable.ic_launcher);
		// The title field is filled from noteTitle and the body from noteText. SaveNoteListener
		// reads them back in that same order.
		notesActivity.spareEditOne.setText(notesActivity.noteTitle);
		notesActivity.spareEditTwo.setText(notesActivity.noteText);
		builder.setPositiveButton("Save", new SaveNoteListener(this));
		builder.setNegativeButton("Cancel", new CancelEditListener3(this));

		dialogWindow = builder.create();
		dialogWindow.show();
		// Takes the dialog window's own attributes and stretches both sizes. It runs after show()
		// so the shown dialog window picks them up.
		params = dialogWindow.getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		dialogWindow.getWindow().setAttributes(params);
	}
}
