/*
 * Acts only when focus is lost, asking the input method manager to close any keyboard tied to the
 * editor's window; gaining focus does nothing.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the pattern editor loses focus.
 */
final class EditFocusListener implements View.OnFocusChangeListener {
	final Edithtmlpattern owner;

	EditFocusListener(Edithtmlpattern owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The editor's window token tells the manager which window's keyboard to hide, and
			// flag 0 asks for no special hide behaviour.
			imm.hideSoftInputFromWindow(owner.patternEditor.getWindowToken(), 0);
		}
	}
}
