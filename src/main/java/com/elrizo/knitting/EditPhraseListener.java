package com.elrizo.knitting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Collections;

/**
 * Saves an edited phrase in place of oldPhrase. The checks run in order; the first that fails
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
		if (this.editText.getText().length() < 3) {
			Toast.makeText(this.owner.itemListener.owner.context, "Minimum word length is 3 characters!", 0).show();
		} else if (this.editText.getText().toString().trim().equals("")) {
			Toast.makeText(this.owner.itemListener.owner.context, "You cannot add a blank phrase!", 0).show();
		} else if (this.editText.getText().toString().equals(this.owner.itemListener.owner.oldPhrase)) {
			Toast.makeText(this.owner.itemListener.owner.context, "No Change: Old word and new edit is the same!", 1).show();
		} else if (this.editText.getText().toString().contains(",")) {
			Toast.makeText(this.owner.itemListener.owner.context, "You cannot use a comma in the phrase!", 0).show();
		} else {
			owner.itemListener.owner.phraseAdapter.remove(this.owner.itemListener.owner.oldPhrase);
			owner.itemListener.owner.phraseAdapter.add(this.editText.getText().toString());
			owner.itemListener.owner.phraseAdapter.notifyDataSetChanged();
			// Sorting before the join means the stored string is in natural order.
			Collections.sort(this.owner.itemListener.owner.phrases, new NaturalStringComparator());
			String join = TextUtils.join(",",this.owner.itemListener.owner.phrases);
			this.owner.itemListener.owner.prefsEditor.putString(this.owner.itemListener.owner.prefKey, join);
			this.owner.itemListener.owner.prefsEditor.commit();
			paramDialogInterface.dismiss();
		}
	}
}
