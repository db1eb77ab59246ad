/*
 * Opens the myyarns screen with needle matching on. It passes the pattern's name, yarn, weight,
 * length and needles, read from the patterns activity reached through MatchAnywayClickListener and
 * YarnMatchClickListener.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class MyYarnsNeedleMatchListener implements DialogInterface.OnClickListener {
	final MatchAnywayClickListener matchListener;

	MyYarnsNeedleMatchListener(final MatchAnywayClickListener matchListener) {
		this.matchListener = matchListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		Intent j = new Intent(matchListener.yarnMatch.activity.getApplicationContext(),
				myyarns.class);
		// The flag is sent as the string "true", not a boolean extra. Unlike the No path, the real
		// needle value goes along with it.
		j.putExtra("include_needles", "true");
		j.putExtra("selected_pattern_name", matchListener.yarnMatch.activity.patternName);
		j.putExtra("selected_pattern_yarn", matchListener.yarnMatch.activity.woolType);
		j.putExtra("selected_pattern_qty", matchListener.yarnMatch.activity.qty);
		j.putExtra("selected_pattern_length", matchListener.yarnMatch.activity.yarnLength);
		j.putExtra("selected_pattern_needle", matchListener.yarnMatch.activity.needles);
		matchListener.yarnMatch.activity.startActivity(j);
	}
}
