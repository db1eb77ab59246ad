/*
 * Runs when its dialog is cancelled. It shows a cancelled message, cancels the pdf extraction
 * task, and sets extractCancelled. That flag ends the task's page loop and skips its text display.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class ExtractCancelListener implements
        DialogInterface.OnCancelListener {
    final counter_pat pattern;

    ExtractCancelListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        counter_pat.patternText.setText("Pattern pdf text extraction cancelled!");
        pattern.pdfTask.cancel(true);
        pattern.extractCancelled = true;
    }
}
