package com.elrizo.knitting;

import android.content.DialogInterface;

final class ReEnterListener implements DialogInterface.OnClickListener {
    ReEnterListener(SaveCategoryListener parent) {
        this.parent = parent;
    }

    /**
     * Does nothing. The input dialog was already dismissed, so the user starts the entry again.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }

    final SaveCategoryListener parent;
}
