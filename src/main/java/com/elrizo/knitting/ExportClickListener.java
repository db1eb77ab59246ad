/*
 * Handles the Export button of the result dialog: it closes the dialog and then offers the last
 * computed pattern text to a system share chooser, sent as plain text with a fixed subject.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportClickListener implements DialogInterface.OnClickListener
{
    final CalculateClickListener owner;

    ExportClickListener(CalculateClickListener p)
    {
        owner = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KPD - Even Row Increase / Decrease Calculator");
        // The text is reached through the calculate listener's own owner.
        sendIntent.putExtra(Intent.EXTRA_TEXT, owner.owner.lastInput);
        owner.owner.startActivity(Intent.createChooser(sendIntent, "KPD - Export"));
    }
}
