/*
 * Handles a dialog button held by a BookmarkOptionsListener. Pressing it cancels the dialog, which
 * also fires any registered cancel listener.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class OwnerCancelListener implements
        DialogInterface.OnClickListener {
    final BookmarkOptionsListener owner;

    OwnerCancelListener(BookmarkOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
