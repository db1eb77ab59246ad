/*
 * Closes the dialog whose button was pressed through dismiss(), without triggering that dialog's
 * cancel listener.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnClickListener {
    /* Dismiss dialog event handler */
    final main owner;

    MainDismissListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
