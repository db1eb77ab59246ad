/*
 * No button of the needle-matching question shown when all pattern fields are complete. It opens
 * the myyarns screen with include_needles "false" and the pattern's name, yarn, weight and length.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class NoNeedleMatchListener implements DialogInterface.OnClickListener {
	final YarnMatchClickListener yarnMatch;

	NoNeedleMatchListener(final YarnMatchClickListener yarnMatch) {
		this.yarnMatch = yarnMatch;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		Intent j = new Intent(yarnMatch.activity.getApplicationContext(),
				myyarns.class);
		j.putExtra("include_needles", "false");
		j.putExtra("selected_pattern_name", yarnMatch.activity.patternName);
		j.putExtra("selected_pattern_yarn", yarnMatch.activity.woolType);
		j.putExtra("selected_pattern_qty", yarnMatch.activity.qty);
		j.putExtra("selected_pattern_length", yarnMatch.activity.yarnLength);
		// The pattern's needle value is replaced here by an empty string, even though it was
		// filled in.
		j.putExtra("selected_pattern_needle", "");
		yarnMatch.activity.startActivity(j);
	}
}
