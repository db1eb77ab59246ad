/*
 * Deletes the chosen phrase from the shown list and saves the remaining keywords back to shared
 * preferences.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Removes subject and rewrites the whole comma-joined list under prefKey. commit writes
 * synchronously, before this returns.
 */
final class DeletePhraseListener implements DialogInterface.OnClickListener {
	final WordItemMenuListener owner;

	DeletePhraseListener(WordItemMenuListener itemMenuListener) {
		owner = itemMenuListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The adapter is told of the change before saving, so the list view redraws straight away.
		owner.itemListener.activity.adapter.remove(this.owner.itemListener.activity.subject);
		owner.itemListener.activity.adapter.notifyDataSetChanged();
		// The stored string is built from keywords rather than from the adapter.
		String join = TextUtils.join(",", this.owner.itemListener.activity.keywords);
		this.owner.itemListener.activity.editor.putString(this.owner.itemListener.activity.prefKey, join);
		this.owner.itemListener.activity.editor.commit();
	}
}
