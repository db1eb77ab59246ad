package com.elrizo.knitting;

import android.view.View;

/**
 * Listener that replaces the context menu with dialog 2
 */
final class ShowSecondDialogListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    ShowSecondDialogListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Remove the context menu and show dialog 2
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // The menu is removed first so that it does not stay open beneath dialog 2.
        activity.removeDialog(9);
        activity.showDialog(2);
    }
}
