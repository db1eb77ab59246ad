/*
 * Export button of the substitution result dialog: it closes the dialog and offers the result as
 * plain text through a system share chooser, with a fixed subject line.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "KPD - Yarn Substitution Calulator");
        // The ball count is captured when the dialog is built, while unitChoice and statusText are
        // read from the activity at click time, as left by the calculation that opened the dialog.
        intent.putExtra("android.intent.extra.TEXT", (new StringBuilder("Buy ")).append(ballCount).append(" (").append(parent.activity.unitChoice).append(" ").append(parent.activity.statusText).append(") balls").toString());
        parent.activity.startActivity(Intent.createChooser(intent, "KPD - Export"));
    }

    ExportClickListener2(CalculateClickListener3 calculateListener, int i)
    {
        parent = calculateListener;
        ballCount = i;
    }
    
    final CalculateClickListener3 parent;
    private final int ballCount;
}
