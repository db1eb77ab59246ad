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
        // One transaction makes the copying and clearing of all three column pairs commit
        // together.
        main.db.beginTransaction();

        // Each source is copied before it is cleared, e.g. qty 3 becomes yarnlength 3 and then qty
        // 0.
        main.db.execSQL("UPDATE patterns SET yarnlength = qty");
        main.db.execSQL("UPDATE patterns SET qty = '0'");

        main.db.execSQL("UPDATE myyarns_table SET yarnlength = yarnweight");
        main.db.execSQL("UPDATE myyarns_table SET yarnweight = ''");

        main.db.execSQL("UPDATE myyarns_table SET total_length = total_weight");
        main.db.execSQL("UPDATE myyarns_table SET total_weight = '0'");

        main.db.setTransactionSuccessful();
        main.db.endTransaction();
    }
}
