package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Only closes the pipe warning. Nothing is saved.
 */
final class ReenterListener implements DialogInterface.OnClickListener {
    final UpdateNeedleListener owner;

    ReenterListener(UpdateNeedleListener updateNeedleListener) {
        this.owner = updateNeedleListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
