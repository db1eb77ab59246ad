package com.elrizo.knitting;

import android.content.DialogInterface;

/*
 * Listener class to cancel the dialog when the user declines the copy.
 */
final class CopyPdfNoListener implements DialogInterface.OnClickListener {

    final SavePdfListener2 saver;

    CopyPdfNoListener(final SavePdfListener2 instance) {

        saver = instance;
    }

    /**
     * Declining keeps tmp/sock.pdf, and the next PDF save overwrites it.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();
    }
}
