/*
 * Dialog button handler that closes its dialog with dismiss(), which skips the dialog's cancel
 * listener and runs only the dismiss handling.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MainDismissDialogListener implements DialogInterface.OnClickListener {
    /* Dialog dismiss event handler */
    final main owner;

    MainDismissDialogListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
