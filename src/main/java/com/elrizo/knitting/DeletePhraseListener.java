package com.elrizo.knitting;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Removes oldPhrase and rewrites the whole comma-joined list under prefKey. commit writes
 * synchronously, before this returns.
 */
final class DeletePhraseListener implements DialogInterface.OnClickListener {
	final WordItemMenuListener owner;

	DeletePhraseListener(WordItemMenuListener itemMenuListener) {
		owner = itemMenuListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		owner.itemListener.owner.phraseAdapter.remove(this.owner.itemListener.owner.oldPhrase);
		owner.itemListener.owner.phraseAdapter.notifyDataSetChanged();
		String join = TextUtils.join(",", this.owner.itemListener.owner.phrases);
		this.owner.itemListener.owner.prefsEditor.putString(this.owner.itemListener.owner.prefKey, join);
		this.owner.itemListener.owner.prefsEditor.commit();
	}
}
