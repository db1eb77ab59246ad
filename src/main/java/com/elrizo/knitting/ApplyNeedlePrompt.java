/*
 * Click handler that replaces the current dialog with a Yes/No question about needle-size
 * matching. It hands its captured pattern name, yarn, quantity, length and needle on to
 * ApplyNeedleYesListener, which sends the needle, or to ApplyNeedleNoListener, which leaves it
 * out; both reach the activity through host.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ApplyNeedlePrompt implements android.content.DialogInterface.OnClickListener {
	final PatternMenuListener host;
	private final String length;
	private final String needle;
	private final String patternName;
	private final String quantity;
	private final String yarn;

	ApplyNeedlePrompt(PatternMenuListener host, String patternName, String yarn, String quantity, String length, String needle) {
		this.host = host;
		this.patternName = patternName;
		this.yarn = yarn;
		this.quantity = quantity;
		this.length = length;
		this.needle = needle;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Dismissed before the new dialog is built so the two dialogs are not on screen together.
		dialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(this.host.itemClick.activity);
		builder.setTitle("Apply Needle Size Matching?");
		builder.setPositiveButton("Yes", new ApplyNeedleYesListener(this, this.patternName, this.yarn, this.quantity, this.length, this.needle));
		builder.setNegativeButton("No", new ApplyNeedleNoListener(this, this.patternName, this.yarn, this.quantity, this.length));
		builder.create().show();
	}
}
