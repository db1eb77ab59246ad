/*
 * Validates the add-word text when Save is pressed, then appends it to the keyword list and
 * persists the list. Each rejection shows a toast, while a three-character entry raises a
 * short-word warning whose Continue button saves it through ShortWordConfirmListener. Keywords are
 * stored as one comma-joined string under the activity's preference key, which is why commas are
 * refused.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

final class SaveWordListener implements OnClickListener {
	private final EditText input;
	final AddWordClickListener addWordListener;

	SaveWordListener(final AddWordClickListener a, final EditText i) {
		this.addWordListener = a;
		this.input = i;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		if (input.getText().length() < 3) {
			final Toast toast =
					Toast.makeText(addWordListener.activity.context, "Minimum Word length is "
							+ "3 characters!", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			// A three-character entry made only of spaces passes the length test, so trimming
			// catches it here.
			if (input.getText().toString().trim().equals("")) {
				final Toast toast =
						Toast.makeText(addWordListener.activity.context, "You cannot add a blank"
								+ " phrase!", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// A duplicate is found as a case-insensitive substring of the whole list's text,
				// so "cable" is refused when "Cable Knit" is already stored.
				if (addWordListener.activity.keywords.toString().toLowerCase()
						.contains(input.getText().toString().toLowerCase())) {
					final Toast toast =
							Toast.makeText(addWordListener.activity.context, "Word / Phrase already"
									+ " exists!", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					if (input.getText().toString().contains(",")) {
						final Toast toast =
								Toast.makeText(addWordListener.activity.context, "You cannot use a"
										+ " comma in the phrase!", Toast.LENGTH_SHORT);
						toast.show();
					} else {
						// Only text of exactly 3 characters reaches this warning, because shorter
						// text was refused above. For "Hat", saving waits for the user's choice.
						if (input.getText().length() < 4) {
							final AlertDialog.Builder dialogBuilder =
									new AlertDialog.Builder(addWordListener.activity);
							dialogBuilder.setTitle("Warning Short Word");
							dialogBuilder
									.setMessage("Aviod using short words as they are likley"
											+ " to match incorrectly, add a space character"
											+ " before and or after the word to make it match"
											+ " better.");
							dialogBuilder.setPositiveButton("Continue",
									new ShortWordConfirmListener(this, input));
							dialogBuilder.setNegativeButton("Cancel", new ShortWordCancelListener(
									this));
							final AlertDialog alertDialog =
									dialogBuilder.create();
							alertDialog.show();
						} else {
							// After the word is added through the adapter, the keywords are sorted
							// naturally and joined with commas. A sorted list of Hat and Scarf is
							// stored as "Hat,Scarf".
							addWordListener.activity.adapter.add(input.getText().toString());
							addWordListener.activity.adapter.notifyDataSetChanged();
							Collections.sort(addWordListener.activity.keywords,
									new NaturalStringComparator());
							final String catkeywords =
									TextUtils.join(",", addWordListener.activity.keywords);
							addWordListener.activity.editor
									.putString(addWordListener.activity.prefKey, catkeywords);
							addWordListener.activity.editor.commit();
						}
						dialog.dismiss();
					}
				}
			}
		}
	}
}
