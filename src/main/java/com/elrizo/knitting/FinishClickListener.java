package com.elrizo.knitting;

import android.view.View;

/**
 * Listener that closes the needles dialog activity
 */
final class FinishClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final needlesdailog activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    FinishClickListener(needlesdailog anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Finish this activity
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // Finishing returns to the screen that started this activity.
        activity.finish();
    }
}
