/*
 * Opens the myyarns screen with needle matching off, after the user chose Match Anyway despite
 * missing fields and then answered No. The pattern name, yarn, weight and length come from the
 * patterns activity through the listener chain.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class MyYarnsNoNeedleMatchListener implements DialogInterface.OnClickListener {
	final MatchAnywayClickListener matchListener;

	MyYarnsNoNeedleMatchListener(final MatchAnywayClickListener matchListener) {
		this.matchListener = matchListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		Intent j = new Intent(matchListener.yarnMatch.activity.getApplicationContext(),
				myyarns.class);
		j.putExtra("include_needles", "false");
		j.putExtra("selected_pattern_name", matchListener.yarnMatch.activity.patternName);
		j.putExtra("selected_pattern_yarn", matchListener.yarnMatch.activity.woolType);
		j.putExtra("selected_pattern_qty", matchListener.yarnMatch.activity.qty);
		j.putExtra("selected_pattern_length", matchListener.yarnMatch.activity.yarnLength);
		// The needle extra is sent as an empty string instead of being left out, paired with
		// include_needles "false".
		j.putExtra("selected_pattern_needle", "");
		matchListener.yarnMatch.activity.startActivity(j);
	}
}
