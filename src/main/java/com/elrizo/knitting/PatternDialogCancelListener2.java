package com.elrizo.knitting;

import android.content.DialogInterface;

/*
 * Listener class to cancel the dialog when the user hits the close button.
 */
final class PatternDialogCancelListener2 implements DialogInterface.OnClickListener {

    final SockCalculateClickListener generator;

    PatternDialogCancelListener2(final SockCalculateClickListener instance) {

        generator = instance;
    }

    /**
     * Close only dismisses the dialog; the pattern stays in selectedPattern and on the clipboard.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();
    }
}
