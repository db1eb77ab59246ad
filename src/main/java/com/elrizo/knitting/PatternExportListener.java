/*
 * Answers the export button by closing the dialog and sending the owner's selectedPattern text,
 * with a fixed subject, through the system share chooser that the owner activity starts.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

/*
 * Listener class to respond to an export button click.
 */
final class PatternExportListener implements DialogInterface.OnClickListener {

    final SockCalculateClickListener  generator;

    PatternExportListener(final SockCalculateClickListener instance) {

        generator = instance;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        // The plain text type lets any app that accepts shared text appear in the chooser.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "KPD - Sock Pattern");
        emailIntent.putExtra(Intent.EXTRA_TEXT, generator.owner.selectedPattern);
        generator.owner.startActivity(Intent.createChooser(emailIntent, "KPD - Export"));
    }
}
