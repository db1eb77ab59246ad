/*
 * Handles the Close button of the result dialog by cancelling the dialog it belongs to.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelClickListener4 implements DialogInterface.OnClickListener
{
    final CalculateClickListener owner;

    CancelClickListener4(CalculateClickListener p)
    {
        owner = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
