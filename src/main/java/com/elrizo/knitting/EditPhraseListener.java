/*
 * Validates an edited phrase and, if it passes, swaps it for the old one in the list, then
 * re-sorts and saves the keywords to preferences.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

/**
 * Saves an edited phrase in place of subject. The checks run in order; the first that fails
 * shows a toast and nothing is saved.
 */
final class EditPhraseListener implements DialogInterface.OnClickListener {
	final WordItemMenuListener owner;
	private final EditText editText;

	EditPhraseListener(WordItemMenuListener itemMenuListener, EditText text) {
		owner = itemMenuListener;
		editText = text;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Length is taken before trimming, so three spaces pass this check and are then caught by
		// the blank test below.
		if (this.editText.getText().length() < 3) {
			Toast.makeText(this.owner.itemListener.activity.context, "Minimum word length is 3 characters!", Toast.LENGTH_SHORT).show();
		} else if (this.editText.getText().toString().trim().equals("")) {
			Toast.makeText(this.owner.itemListener.activity.context, "You cannot add a blank phrase!", Toast.LENGTH_SHORT).show();
		} else if (this.editText.getText().toString().equals(this.owner.itemListener.activity.subject)) {
			Toast.makeText(this.owner.itemListener.activity.context, "No Change: Old word and new edit is the same!", Toast.LENGTH_LONG).show();
		} else if (this.editText.getText().toString().contains(",")) {
			Toast.makeText(this.owner.itemListener.activity.context, "You cannot use a comma in the phrase!", Toast.LENGTH_SHORT).show();
		} else {
			// Removing the old phrase and then adding the new one replaces it; the add places it
			// at the end until the sort below.
			owner.itemListener.activity.adapter.remove(this.owner.itemListener.activity.subject);
			owner.itemListener.activity.adapter.add(this.editText.getText().toString());
			owner.itemListener.activity.adapter.notifyDataSetChanged();
			// Keywords are sorted with NaturalStringComparator before joining, so the saved string
			// is in that order.
			Collections.sort(this.owner.itemListener.activity.keywords, new NaturalStringComparator());
			String join = TextUtils.join(",",this.owner.itemListener.activity.keywords);
			this.owner.itemListener.activity.editor.putString(this.owner.itemListener.activity.prefKey, join);
			this.owner.itemListener.activity.editor.commit();
			// The dialog is dismissed here only after a successful save.
			paramDialogInterface.dismiss();
		}
	}
}
