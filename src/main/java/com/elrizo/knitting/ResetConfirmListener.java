/*
 * The Reset Selected handler reads which rows of the reset list are ticked, removes the matching
 * stored default lists from main's preference editor, and then commits.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
    /* Reset Defaults dialog confirm event handler */
    final ResetDefaultsListener owner;

    ResetConfirmListener(ResetDefaultsListener o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Positions follow the items order in ResetDefaultsListener, and get returns false for any
        // position that is not ticked.
        SparseBooleanArray itemState = ((AlertDialog) dialog).getListView()
                .getCheckedItemPositions();
        if (itemState.get(0) == true) {
            // Row 0, My Yarns, clears five keys at once.
            owner.owner.prefsEditor.remove("myyarns_color");
            owner.owner.prefsEditor.remove("myyarns_line");
            owner.owner.prefsEditor.remove("myyarns_manufacturer");
            owner.owner.prefsEditor.remove("myyarns_fibre");
            owner.owner.prefsEditor.remove("myyarns_locations");
        }
        if (itemState.get(1) == true) {
            owner.owner.prefsEditor.remove("garments");
        }
        if (itemState.get(2) == true) {
            owner.owner.prefsEditor.remove("genders");
        }
        if (itemState.get(3) == true) {
            owner.owner.prefsEditor.remove("wools");
        }
        if (itemState.get(4) == true) {
            owner.owner.prefsEditor.remove("needles");
        }
        // One commit writes every removal, along with any other edits pending on the shared
        // prefsEditor. Removed keys make later reads fall back to their default values.
        owner.owner.prefsEditor.commit();
    }
}
