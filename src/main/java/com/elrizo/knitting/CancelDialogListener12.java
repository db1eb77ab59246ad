/*
 * Closes the substitution result dialog when its Close button is pressed, keeping a reference to
 * the calculate listener that built it.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener12
    implements android.content.DialogInterface.OnClickListener
{
    CancelDialogListener12(CalculateClickListener3 calculateListener)
    {
        parent = calculateListener;
    }

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
    
    final CalculateClickListener3 parent;
}
