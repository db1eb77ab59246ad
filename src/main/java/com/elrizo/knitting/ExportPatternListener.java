/*
 * Handles the Export button of the pattern dialog. It closes the dialog, then starts a chooser
 * from the sock2 activity for a plain-text send intent that carries sock2.lastInput under a fixed
 * subject.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportPatternListener implements DialogInterface.OnClickListener
{
	final CreatePatternClickListener owner;
	
	ExportPatternListener(CreatePatternClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel(); // Closes the dialog

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KPD - Sock Pattern");
		sendIntent.putExtra(Intent.EXTRA_TEXT, owner.owner.lastInput);
		owner.owner.startActivity(Intent.createChooser(sendIntent, "KPD - Export"));	
	}

}
