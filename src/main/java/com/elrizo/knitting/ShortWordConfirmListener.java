/*
 * Saves a short keyword after the user chooses Continue on the warning. The text is added through
 * the activity's adapter, the keywords are sorted naturally, and the comma-joined list is
 * committed under the activity's preference key, the same steps SaveWordListener uses for longer
 * words.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Collections;

final class ShortWordConfirmListener implements OnClickListener {
	private final EditText input;
	final SaveWordListener saveListener;
	
	ShortWordConfirmListener(final SaveWordListener s, final EditText i) {
		this.saveListener = s;
		this.input = i;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		saveListener.addWordListener.activity.adapter.add(input.getText().toString());
		saveListener.addWordListener.activity.adapter.notifyDataSetChanged();
		// Sorting before joining keeps the stored string in the same order as the list.
		Collections.sort(saveListener.addWordListener.activity.keywords,
				new NaturalStringComparator());
		final String catkeywords =
				TextUtils.join(",", saveListener.addWordListener.activity.keywords);
		saveListener.addWordListener.activity.editor.putString(
				saveListener.addWordListener.activity.prefKey, catkeywords);
		saveListener.addWordListener.activity.editor.commit();
	}
}
