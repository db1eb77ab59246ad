package com.elrizo.knitting;

import android.content.DialogInterface;

import java.io.File;

/**
 * Listener for clicks on the "Yes" button in the Confirm Delete dialog
 */
final class ConfirmDeleteListener3 implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final DeleteConfirmClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    ConfirmDeleteListener3(DeleteConfirmClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Confirm the delete request
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        File photo;

        anInterface.cancel();
        // Deletes the row whose _id matches pendingYarn. The cursor and list are then refreshed so
        // the row no longer shows.
        myyarns.database.delete("myyarns_table", "_id = '" + parent.activity.pendingYarn + "'", null);
        parent.activity.yarnCursorAdapter.getCursor().requery();
        parent.activity.queryYarns(parent.activity.sortDirection, null, parent.activity.sortOrder, true, "");

        // This path must match the one the camera wrote to. For example, id 12 gives patternFolder
        // + "/MyYarns_12.jpg".
        parent.activity.photoPath = parent.activity.patternFolder + "/MyYarns_" + parent.activity.pendingYarn + ".jpg";
        photo = new File(parent.activity.photoPath);

        // A yarn that never had a photo has no file, so nothing is deleted.
        if (photo.exists()) {
            try {
                photo.delete();
            } catch (Exception e) {
                // Nothing to do
            }
        }
    }
}
