package com.elrizo.knitting;

import android.view.View;

/**
 * Listener that shows dialog 3
 */
final class ShowThirdDialogListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    ShowThirdDialogListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Show dialog 3
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // Unlike the menu listeners, this does not remove dialog 9 first.
        activity.showDialog(3);
    }
}
