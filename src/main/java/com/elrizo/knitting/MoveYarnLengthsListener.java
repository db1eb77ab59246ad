/*
 * As the first step of moving yarn lengths, closes the clicked dialog and opens a Yes/No
 * confirmation. Its Yes handler runs the column moves and its No handler only dismisses the
 * dialog, so the bulk update needs two taps.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class MoveYarnLengthsListener implements DialogInterface.OnClickListener {
    /* Move Yarn Lengths dialog event handler */
    final main owner;

    MoveYarnLengthsListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(
                owner);
        builder.setTitle("Confirm Move");
        builder.setMessage("Confirm you want to move all 'Yarn Lengths' "
                + "into the New Lengths field?");
        builder.setPositiveButton("Yes", new MoveYarnLengthsConfirmListener(
                this));
        builder.setNegativeButton("No", new MoveYarnLengthsCancelListener(
                this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
