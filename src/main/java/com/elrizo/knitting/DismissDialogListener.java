/*
 * Dialog button handler that dismisses the category information dialog; dismissing, unlike
 * cancelling, does not trigger the dialog's cancel listener.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(CategoryInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    final CategoryInfoClickListener parent;
}
