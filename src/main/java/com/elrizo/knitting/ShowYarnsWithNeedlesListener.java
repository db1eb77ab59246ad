/*
 * Dialog button handler that closes the pattern menu dialog and opens the myyarns screen for the
 * chosen pattern, sending its name, yarn, quantity, length and needle size with include_needles
 * set to the string "true".
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ShowYarnsWithNeedlesListener implements android.content.DialogInterface.OnClickListener {
	final PatternMenuListener host;
	private final String length;
	private final String needle;
	private final String patternName;
	private final String quantity;
	private final String yarn;

	ShowYarnsWithNeedlesListener(PatternMenuListener host, String patternName, String yarn, String quantity, String length, String needle) {
		this.host = host;
		this.patternName = patternName;
		this.yarn = yarn;
		this.quantity = quantity;
		this.length = length;
		this.needle = needle;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Context and activity are reached through host.itemClick; the Intent uses the application
		// context but is started from the activity.
		Intent intent = new Intent(this.host.itemClick.activity.getApplicationContext(), myyarns.class);
		intent.putExtra("include_needles", "true");
		intent.putExtra("selected_pattern_name", this.patternName);
		intent.putExtra("selected_pattern_yarn", this.yarn);
		intent.putExtra("selected_pattern_qty", this.quantity);
		intent.putExtra("selected_pattern_length", this.length);
		intent.putExtra("selected_pattern_needle", this.needle);
		this.host.itemClick.activity.startActivity(intent);
	}
}
