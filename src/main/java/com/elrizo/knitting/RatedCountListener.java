/*
 * This dialog button closes its dialog and stores ratedcount = 1 in main's shared preferences. It
 * uses commit, so the value is written before onClick returns.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RatedCountListener implements DialogInterface.OnClickListener {
    /* Dialog button handler */
    final main owner;

    RatedCountListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int id) {
        dialog.cancel();
        SharedPreferences.Editor editor = main.prefs.edit();
        editor.putInt("ratedcount", 1);
        editor.commit();
    }
}
