/*
 * Dialog button handler whose only action is cancelling its dialog, which closes the delete
 * confirmation without removing anything.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    CancelDeleteListener(CategoryOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    final CategoryOptionsListener parent;
}
