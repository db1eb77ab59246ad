package com.elrizo.knitting;

import android.view.View;

/**
 * Listener that removes the context menu
 */
final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    DismissDialogClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Remove the context menu
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // removeDialog rather than dismiss, so dialog 9 is rebuilt the next time it is shown.
        activity.removeDialog(9);
    }
}
