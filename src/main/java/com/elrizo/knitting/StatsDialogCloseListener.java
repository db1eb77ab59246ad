package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener that closes the statistics dialog.
 */
final class StatsDialogCloseListener implements DialogInterface.OnClickListener {

	/** Handle to the PatternStatsListener that created this object */
	final PatternStatsListener statsListener;

	/**
	 * Constructor for the StatsDialogCloseListener
	 * @param p PatternStatsListener
	 */
	StatsDialogCloseListener(final PatternStatsListener p) {
		this.statsListener = p;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Cancels the dialog. The stored PatternStatsListener is not read here.
		dialog.cancel();
	}
}
