/*
 * Flags unsaved edits on the owning Edithtmlpattern by recording the text length just before each
 * change.
 */
package com.elrizo.knitting;

import android.text.Editable;
import android.text.TextWatcher;

final class NotesTextWatcher implements TextWatcher {

	final Edithtmlpattern owner;
	
	NotesTextWatcher (Edithtmlpattern o) { owner = o; }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		owner.pendingLine = s.length();
	}

	// mark as changed once existing text has been edited
	@Override
	public final void afterTextChanged(Editable s) {
		// For example, typing into an empty box records length 0, so the first character sets no
		// flag; the next keystroke sees length 1 and sets it.
		if (owner.pendingLine > 0) {
			owner.hasUnsavedChanges = true;
		}
	}
	
}
