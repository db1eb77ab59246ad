package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Dialog button that closes the dialog, then saves the editor's edits with saveEdits.
 */
final class ConfirmDialogListener
        implements android.content.DialogInterface.OnClickListener
{

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        Edithtmlpattern.saveEdits(editor);
    }

    ConfirmDialogListener(Edithtmlpattern edithtmlpattern)
    {
        editor = edithtmlpattern;
    }
    
    final Edithtmlpattern editor;
}
