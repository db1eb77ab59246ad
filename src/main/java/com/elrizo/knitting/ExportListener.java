/*
 * Export button of the buttonhole dialog: closes it and offers the pattern text to any app that
 * accepts plain-text sends.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportListener implements DialogInterface.OnClickListener {
	final ButtonHoleCalcListener owner;

	ExportListener(ButtonHoleCalcListener buttonHoleCalcListener) {
		owner = buttonHoleCalcListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled before the chooser opens.
		dialog.cancel();
		Intent _emailShareIntent = new Intent(Intent.ACTION_SEND);
		_emailShareIntent.setType("text/plain");
		_emailShareIntent.putExtra(Intent.EXTRA_SUBJECT,
				"KPD - Button Calculator");
		_emailShareIntent
				.putExtra(Intent.EXTRA_TEXT, owner.owner.selectedPattern);
		// The chooser lets the user pick the target app; the pattern is read from the calculator
		// activity through owner.owner.
		owner.owner.startActivity(Intent.createChooser(_emailShareIntent,
				"KPD - Export"));
	}
}
