/*
 * Shows a help dialog explaining how the keyword list drives category auto-completion when a
 * pattern is first edited. The dialog either closes or opens online help. This listener is passed
 * to both button handlers, so the online-help handler can reach the activity's context.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class AutoHelpClickListener implements OnClickListener {
	final auto activity;

	AutoHelpClickListener(final auto activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle("Auto Complete Text Help");
		dialogBuilder
				.setMessage("Auto complete text is used when editing a pattern for the first time" +
					" with the 'auto complete' checkbox checked.\n\nThe app then reads the pdf" +
					" pattern file and tries to match the keywords entered here. If a match is" +
					" found then the category is automatically completed in the editor.\n\n" +
					"Add words or phrases using the button below or edit and delete existing" +
					" words.\n\nNote: Avoid using short words like 'top' or 'men' as these will" +
					" match other words in the pattern file which in turn will select the wrong" +
					" category. For shorter words try prefixing or suffixing the word with a" +
					" space character, that way the word ' men ' would not match the word" +
					" 'women' accidently.\n\nThe matching words and phrases are case insensative," +
					" so the word 'JUMPER' would match 'jumper' in the pdf pattern.");
		// The positive button is labelled Cancel and only closes the dialog. The negative button
		// carries the online-help action.
		dialogBuilder.setPositiveButton("Cancel", new HelpCancelListener(this));
		dialogBuilder.setNegativeButton("On-Line Help", new OnlineHelpListener(this));
		final AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}
}
