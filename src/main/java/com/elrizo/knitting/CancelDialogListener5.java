/*
 * Dialog button handler that cancels the dialog it was clicked on and does nothing else.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener5 implements DialogInterface.OnClickListener
{
	final main activity;

	CancelDialogListener5(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, 
			final int id)
	{
		dialog.cancel();
	}
}
