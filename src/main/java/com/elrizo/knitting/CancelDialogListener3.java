/*
 * Dialog button handler whose only action is cancelling its dialog, which closes the new category
 * dialog without saving anything.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    CancelDialogListener3(AddCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    final AddCategoryClickListener parent;
}
