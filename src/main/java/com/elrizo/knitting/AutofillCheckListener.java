/*
 * Writes the checkbox state to the shared "autofill" preference on each click, committing at once
 * so the autofill start handler reads the new value on its next click.
 */
package com.elrizo.knitting;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

final class AutofillCheckListener implements View.OnClickListener {
	final patterns owner;
	private final CheckBox checkBox;

	AutofillCheckListener (patterns owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }
	
	public final void onClick(final View v) {
		SharedPreferences.Editor prefsEditor = patterns.prefs.edit();
		if (checkBox.isChecked()) {
			prefsEditor.putBoolean("autofill", true);
		} else {
			prefsEditor.putBoolean("autofill", false);
		}
		prefsEditor.commit();
	}
}
