package com.elrizo.knitting;

import android.view.View;

/**
 * Listener for clicks on the "Copy" button in the context menu
 */
final class CopyClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    CopyClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Initiate the copy and remove the context menu
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // Dialog 9 is removed rather than dismissed, so the Activity rebuilds the menu the next
        // time it is shown.
        activity.removeDialog(9);
        activity.showYarnDialog("copy");
    }
}
