package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Dialog button that closes the dialog, then calls updatePattern on the editor.
 */
final class ConfirmDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        editor.updatePattern();
    }

    ConfirmDialogListener(Edithtmlpattern edithtmlpattern)
    {
        editor = edithtmlpattern;
    }
    
    final Edithtmlpattern editor;
}
