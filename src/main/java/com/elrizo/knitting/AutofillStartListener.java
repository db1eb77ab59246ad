/*
 * Decides what starting autofill does. With the "autofill" preference on (default true) and a
 * pattern name containing "*", it runs ReadPatternTask if the file at patterns.patternFilePath
 * exists, or shows a warning toast and stays put if it does not. In every other case it sets
 * owner.ready from the "*" test and swaps dialog 9 for dialog 2.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class AutofillStartListener implements View.OnClickListener {
	final patterns owner;

	AutofillStartListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(final View v) {
		if (patterns.prefs.getBoolean("autofill", true)) {
			if (owner.patternName.contains("*")) {
				File pdfFile = new File(patterns.patternFilePath);
				if (pdfFile.exists()) {
					owner.ready = true;
					new ReadPatternTask(owner).execute();
					return;
				} else {
					Toast.makeText(owner, "Missing PDF pattern, uncheck 'auto complete' and edit pattern manually.", Toast.LENGTH_LONG).show();
					return;
				}
			} else {
				owner.ready = false;
			}
		} else {
			if (owner.patternName.contains("*")) {
				owner.ready = true;
			} else {
				owner.ready = false;
			}
		}
		owner.dismissDialog(9);
		owner.showDialog(2);
	}
}
