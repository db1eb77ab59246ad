/*
 * Cancels the sleeve instructions dialog, then offers the result text to other apps through a
 * chooser of plain-text send targets, with a fixed subject.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportDialogListener implements DialogInterface.OnClickListener {
	final CalculateClickListener2 calculator;
	
	ExportDialogListener(final CalculateClickListener2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KPD - Sleeve Calculator");
		// The body is rebuilt from the sleeve fields at press time, in the same order and with the
		// same separators as the dialog message.
		sendIntent.putExtra(Intent.EXTRA_TEXT, calculator.sleeve.stitchCount + "\n\n" + calculator.sleeve.rowCount + "\n\n" + calculator.sleeve.sleeveLabel + "\n" + calculator.sleeve.gaugeLabel);
		calculator.sleeve.startActivity(Intent.createChooser(sendIntent,"KPD - Export"));
	}
}
