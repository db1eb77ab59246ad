package com.elrizo.knitting;

import android.view.View;

/**
 * Listener that shows dialog 4
 */
final class ShowFourthDialogListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    ShowFourthDialogListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Show dialog 4
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // showDialog reuses dialog 4 if it was created earlier and has not been removed.
        activity.showDialog(4);
    }
}
