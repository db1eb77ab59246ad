package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Handles a button on a reader dialog by cancelling the dialog, which in turn fires any cancel
 * listener registered on it.
 */
final class ReaderCancelListener implements
        DialogInterface.OnClickListener {
    final counter_pat pattern;

    ReaderCancelListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
