/*
 * Handles the Close button of the pattern dialog by cancelling it; the pattern text stays in
 * sock2.lastInput and on the clipboard.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CloseDialogListener5 implements DialogInterface.OnClickListener
{
	final CreatePatternClickListener owner;
	
	CloseDialogListener5(CreatePatternClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel(); // Closes the dialog
	}
	
}
