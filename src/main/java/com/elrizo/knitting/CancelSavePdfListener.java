/*
 * Handles the No button of the copy-PDF prompt: it only cancels the dialog, so tmp/sock2.pdf is
 * left where it is and no copy is made.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelSavePdfListener implements DialogInterface.OnClickListener
{
	final SavePdfClickListener owner;
	
	CancelSavePdfListener(SavePdfClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel(); // Closes the dialog
	}
}
