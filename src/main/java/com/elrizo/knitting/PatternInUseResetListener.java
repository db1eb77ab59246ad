/*
 * Handles a dialog button by setting the patterninuse column to 1 on the current pattern's row,
 * then finishing the pattern screen. senderId picks the database. For "patterns", the list
 * screen's database is updated and its adapter cursor requeried so the list refreshes. For "main",
 * the main screen's database is updated. Any other value updates nothing.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;

final class PatternInUseResetListener implements
        DialogInterface.OnClickListener {
    final counter_pat pattern;

    PatternInUseResetListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            ContentValues values = new ContentValues();
            values.put("patterninuse", 1);
            if (pattern.senderId.equals("patterns")) {
                patterns.database.update("patterns", values, "_id = ?",
                        new String[]{String.valueOf(counter_pat.dbId)});
                patterns.patternAdapter.getCursor().requery();
            }
            if (pattern.senderId.equals("main")) {
                main.database.update("patterns", values, "_id = ?",
                        new String[]{String.valueOf(counter_pat.dbId)});
            }
        } catch (Exception e) {
            // On any database error the screen is finished here, and finish is called again below,
            // so the activity closes whatever happens.
            pattern.finish();
        }
        pattern.finish();
    }
}
