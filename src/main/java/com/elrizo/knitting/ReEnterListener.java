package com.elrizo.knitting;

import android.content.DialogInterface;

final class ReEnterListener implements DialogInterface.OnClickListener {
    ReEnterListener(SaveCategoryListener parent) {
        this.parent = parent;
    }

    /**
     * Opens the new category dialog again, so the entry can be re-entered. Nothing is saved.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.parent.parent.onClick(null);
    }

    final SaveCategoryListener parent;
}
