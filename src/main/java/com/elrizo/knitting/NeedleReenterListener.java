/*
 * Delegates to the UpdateNeedleListener's own owner listener, passing the warning dialog and which
 * = 0, as if that listener's action had been chosen again.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Closes the pipe warning and opens the needle's edit dialog again, so the entry can be re-entered.
 * Nothing is saved.
 */
final class NeedleReenterListener implements DialogInterface.OnClickListener {
    final UpdateNeedleListener owner;

    NeedleReenterListener(UpdateNeedleListener updateNeedleListener) {
        this.owner = updateNeedleListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.owner.onClick(dialog, 0);
    }
}
