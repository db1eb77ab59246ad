/*
 * Cancels the dialog on a button press; the held YarnOptionsListener reference is stored but not
 * read anywhere in this class.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListenerCopy implements DialogInterface.OnClickListener {
    final YarnOptionsListener owner;

    CancelDialogListenerCopy(YarnOptionsListener yarnOptionsListener) {
        this.owner = yarnOptionsListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
