/*
 * Dialog button that cancels the dialog first and then finishes the pattern editor activity,
 * closing the editor screen.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class FinishDialogListener2
        implements android.content.DialogInterface.OnClickListener
{

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        editor.finish();
    }

    FinishDialogListener2(Edithtmlpattern edithtmlpattern)
    {
        editor = edithtmlpattern;
    }
    
    final Edithtmlpattern editor;
}
