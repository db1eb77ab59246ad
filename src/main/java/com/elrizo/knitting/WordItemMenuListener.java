/*
 * Acts on the keyword menu by index. Index 0 opens an edit dialog prefilled with activity.subject
 * whose Update button goes to EditPhraseListener. Index 1 asks for confirmation before handing the
 * word to DeletePhraseListener. Index 2, Cancel, matches neither branch, so nothing further
 * happens.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

final class WordItemMenuListener implements OnClickListener {
	final WordItemClickListener itemListener;
	
	WordItemMenuListener(final WordItemClickListener w) {
		this.itemListener = w;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		if (item == 0) {
			final AlertDialog.Builder alert = new AlertDialog.Builder(
					itemListener.activity);

			alert.setTitle("Edit Word / Phrase");
			alert.setMessage("Match " + itemListener.activity.category + " in the category "
					+ itemListener.activity.group);

			// Set an EditText view to get user input
			final EditText input = new EditText(
					itemListener.activity);
			// The edit box uses the same word capitalisation as the add box, and a filter with the
			// same letters, digits and space characters rule.
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			input.setFilters(new InputFilter[] { new EditWordInputFilter(this) });
			input.setText(itemListener.activity.subject);
			input.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			alert.setView(input);

			alert.setPositiveButton("Update",
					new EditPhraseListener(this, input));

			alert.setNegativeButton("Cancel", new CancelDialogListener2(this));
			alert.show();
		}
		if (item == 1) {
			final AlertDialog.Builder b = new AlertDialog.Builder(
					itemListener.activity);
			// The confirmation title repeats the subject, so the user sees which word will be
			// removed. Tapping outside the dialog closes it, because it is cancelable.
			b.setTitle("Delete Word / Phrase: " + itemListener.activity.subject);
			b.setCancelable(true)
					.setNegativeButton("Cancel", new DismissListener(this))
					.setPositiveButton("Delete",
							new DeletePhraseListener(this));

			final AlertDialog alert = b.create();
			alert.show();
		}
	}
}
