package com.elrizo.knitting;

import android.view.View;

/**
 * Listener for clicks on the "Clear Filter" button
 */
final class ClearFilterClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    ClearFilterClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Leave pattern mode and reload the unfiltered yarn list
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // patternMode is cleared so that later sort clicks also reload without a filter.
        activity.patternMode = false;
        activity.queryYarns(activity.sortDirection, null, activity.sortOrder, true, "");
    }
}
