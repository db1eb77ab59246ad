/*
 * Opens a dialog that asks for a new keyword for the auto activity's current category and group.
 * Typed characters are filtered, and the entered text goes to SaveWordListener when Save is
 * pressed. The filter, save and cancel handlers each receive this listener, so they can reach the
 * activity through its activity field.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

final class AddWordClickListener implements OnClickListener {
	final auto activity;

	AddWordClickListener(final auto activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle("Add new Word or Phrase");
		alert.setMessage("Match " + activity.category + " in the category "
				+ activity.group);

		// Set an EditText view to get user input
		final EditText input = new EditText(activity);
		// Plain text with each word capitalised as it is typed. The filter below then strips
		// anything but letters, digits and space characters.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		input.setFilters(new InputFilter[] { new AddWordInputFilter(this) });
		input.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alert.setView(input);

		alert.setPositiveButton("Save", new SaveWordListener(this, input));

		alert.setNegativeButton("Cancel", new AddWordCancelListener(this));
		alert.show();
	}
}
