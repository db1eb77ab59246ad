package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for selections in the sort-by dialog
 */
final class NeedleSizeSelectListener implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    NeedleSizeSelectListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Set the sort order from the selected list position
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // Map the list position to the sort column index
        switch (anId) {
            // Positions 0 to 3 map to themselves, 4, 5 and 6 to 5, 8 and 4, 7, 8 and 9 to 14, 16
            // and 17, and 10 to 12 to 9 to 11.
            case 0:
                activity.sortOrder = 0;
                break;
            case 1:
                activity.sortOrder = 1;
                break;
            case 2:
                activity.sortOrder = 2;
                break;
            case 3:
                activity.sortOrder = 3;
                break;
            case 4:
                activity.sortOrder = 5;
                break;
            case 5:
                activity.sortOrder = 8;
                break;
            case 6:
                activity.sortOrder = 4;
                break;
            case 7:
                activity.sortOrder = 14;
                break;
            case 8:
                activity.sortOrder = 16;
                break;
            case 9:
                activity.sortOrder = 17;
                break;
            case 10:
                activity.sortOrder = 9;
                break;
            case 11:
                activity.sortOrder = 10;
                break;
            case 12:
                activity.sortOrder = 11;
                break;
            // Any other position leaves sortOrder unchanged. The list reloads only when a
            // direction button calls queryYarns.
            default:
                break;
        }
    }
}
