/*
 * Handles the No button of the needle-matching prompt: it closes that dialog and opens the myyarns
 * screen for the chosen pattern, passing its name, yarn, quantity and length as extras with needle
 * matching turned off.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ApplyNeedleNoListener implements android.content.DialogInterface.OnClickListener {
	final ApplyNeedlePrompt parent;
	private final String length;
	private final String patternName;
	private final String quantity;
	private final String yarn;

	ApplyNeedleNoListener(ApplyNeedlePrompt parent, String patternName, String yarn, String quantity, String length) {
		this.parent = parent;
		this.patternName = patternName;
		this.yarn = yarn;
		this.quantity = quantity;
		this.length = length;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The Intent is built from the application context but started from the activity, which is
		// reached through parent.host.itemClick.
		Intent intent = new Intent(this.parent.host.itemClick.activity.getApplicationContext(), myyarns.class);
		// The flag is the string "false", not a boolean extra, and the needle extra is sent as an
		// empty string.
		intent.putExtra("include_needles", "false");
		intent.putExtra("selected_pattern_name", this.patternName);
		intent.putExtra("selected_pattern_yarn", this.yarn);
		intent.putExtra("selected_pattern_qty", this.quantity);
		intent.putExtra("selected_pattern_length", this.length);
		intent.putExtra("selected_pattern_needle", "");
		this.parent.host.itemClick.activity.startActivity(intent);
	}
}
