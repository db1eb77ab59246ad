/*
 * The No choice of the move-lengths confirmation dismisses the dialog and leaves the database
 * untouched, so no weights or lengths are moved.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MoveYarnLengthsCancelListener implements DialogInterface.OnClickListener {
    /* Move Yarn Lengths cancel listener event handler */
    final MoveYarnLengthsListener owner;

    MoveYarnLengthsCancelListener(MoveYarnLengthsListener o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
