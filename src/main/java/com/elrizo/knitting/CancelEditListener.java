/*
 * Dialog button handler whose only action is cancelling its dialog, which closes the edit dialog
 * and leaves the gender unchanged.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelEditListener implements DialogInterface.OnClickListener {
    CancelEditListener(CategoryOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    final CategoryOptionsListener parent;
}
