package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Handles a dialog button by dismissing the dialog and then finishing the pattern screen activity.
 */
final class FinishDialogListener implements DialogInterface.OnClickListener {
    final counter_pat pattern;

    FinishDialogListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dismiss, unlike cancel, runs no cancel listener before the activity closes.
        dialog.dismiss();
        pattern.finish();
    }
}
