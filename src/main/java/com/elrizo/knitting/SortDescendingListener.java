package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for clicks on the "Descending" button in the sort dialog
 */
final class SortDescendingListener implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    SortDescendingListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Set the sort direction to descending
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // sortDirection is SQL text. COLLATE NOCASE sorts "a" and "A" together.
        activity.sortDirection = "COLLATE NOCASE DESC";

        // In pattern mode the current filter and pattern name are kept. Otherwise the list reloads
        // without a filter.
        if (activity.patternMode) {
            activity.queryYarns(activity.sortDirection, activity.filterClause, activity.sortOrder, true, activity.patternName);
        } else {
            activity.queryYarns(activity.sortDirection, null, activity.sortOrder, true, "");
        }
    }
}
