/*
 * Dialog button handler for the Okay button on the auto complete reminder; it only dismisses that
 * dialog.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class DismissOkayListener implements DialogInterface.OnClickListener {
    DismissOkayListener(SaveCategoryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    final SaveCategoryListener parent;
}
