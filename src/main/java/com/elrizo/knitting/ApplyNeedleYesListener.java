/*
 * Handles the Yes button of the needle-matching prompt: it closes that dialog and opens the
 * myyarns screen for the chosen pattern with include_needles set to the string "true", sending the
 * needle size along with the name, yarn, quantity and length.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ApplyNeedleYesListener implements android.content.DialogInterface.OnClickListener {
	final ApplyNeedlePrompt parent;
	private final String length;
	private final String needle;
	private final String patternName;
	private final String quantity;
	private final String yarn;

	ApplyNeedleYesListener(ApplyNeedlePrompt parent, String patternName, String yarn, String quantity, String length, String needle) {
		this.parent = parent;
		this.patternName = patternName;
		this.yarn = yarn;
		this.quantity = quantity;
		this.length = length;
		this.needle = needle;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Both the context and the activity that starts the screen are reached through the
		// prompt's host chain.
		Intent intent = new Intent(this.parent.host.itemClick.activity.getApplicationContext(), myyarns.class);
		intent.putExtra("include_needles", "true");
		intent.putExtra("selected_pattern_name", this.patternName);
		intent.putExtra("selected_pattern_yarn", this.yarn);
		intent.putExtra("selected_pattern_qty", this.quantity);
		intent.putExtra("selected_pattern_length", this.length);
		intent.putExtra("selected_pattern_needle", this.needle);
		this.parent.host.itemClick.activity.startActivity(intent);
	}
}
