/*
 * The Yes choice of the move-lengths confirmation runs inside one database transaction. It copies
 * three weight or quantity columns into their length columns in patterns and myyarns_table, then
 * resets each source column.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MoveYarnLengthsConfirmListener implements DialogInterface.OnClickListener {
    /* Move Yarn Lengths confirm listener event handler */
    final MoveYarnLengthsListener owner;

    MoveYarnLengthsConfirmListener(MoveYarnLengthsListener o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        main.database.beginTransaction();

        // Each copy must run before its reset, because swapping a pair would copy the
        // already-cleared value.
        main.database.execSQL("UPDATE patterns SET yarnlength = qty");
        main.database.execSQL("UPDATE patterns SET qty = '0'");

        main.database.execSQL("UPDATE myyarns_table SET yarnlength = yarnweight");
        main.database.execSQL("UPDATE myyarns_table SET yarnweight = ''");

        main.database.execSQL("UPDATE myyarns_table SET total_length = total_weight");
        main.database.execSQL("UPDATE myyarns_table SET total_weight = '0'");

        // Marking the transaction successful before endTransaction commits all six updates
        // together.
        main.database.setTransactionSuccessful();
        main.database.endTransaction();
    }
}
