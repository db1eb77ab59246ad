/*
 * Runs when the user accepts a yarn match despite missing pattern fields. It replaces the warning
 * with a yes/no question about needle size matching, whose buttons open the My Yarns screen with
 * or without the needle filter.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class MatchAnywayClickListener implements DialogInterface.OnClickListener {
	final YarnMatchClickListener yarnMatch;

	MatchAnywayClickListener(final YarnMatchClickListener yarnMatch) {
		this.yarnMatch = yarnMatch;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				yarnMatch.activity);
		builder.setTitle("Apply Needle Size Matching?");
		builder.setPositiveButton("Yes", new MyYarnsNeedleMatchListener(this));
		builder.setNegativeButton("No", new MyYarnsNoNeedleMatchListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
