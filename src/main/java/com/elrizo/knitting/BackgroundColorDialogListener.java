/*
 * Handles the confirm button of a colour dialog. It takes the label chosen in a spinner, sets the
 * matching colour as the pattern text view's background, and stores the label under the
 * "backcolor" preference. Labels are compared exactly and case-sensitively. A label that matches
 * none of the seven names leaves the background as it was but is still saved.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Spinner;

final class BackgroundColorDialogListener implements
        DialogInterface.OnClickListener {
    final counter_pat pattern;
    private final Spinner colorSpinner;

    BackgroundColorDialogListener(counter_pat pattern, Spinner spinner) {
        this.pattern = pattern;
        colorSpinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Each check reads the selection again. At most one branch can match, because the seven
        // labels are distinct.
        if (colorSpinner.getSelectedItem().toString().equals("Black")) {
            counter_pat.patternText.setBackgroundColor(Color.BLACK);
        }
        if (colorSpinner.getSelectedItem().toString().equals("White")) {
            counter_pat.patternText.setBackgroundColor(Color.WHITE);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Grey")) {
            counter_pat.patternText.setBackgroundColor(Color.LTGRAY);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Green")) {
            // Green through Purple are parsed from pastel hex strings rather than taken from Color
            // constants, so text stays readable on them.
            counter_pat.patternText.setBackgroundColor(Color.parseColor("#C3FFC8"));
        }
        if (colorSpinner.getSelectedItem().toString().equals("Yellow")) {
            counter_pat.patternText.setBackgroundColor(Color.parseColor("#FFFFA6"));
        }
        if (colorSpinner.getSelectedItem().toString().equals("Orange")) {
            counter_pat.patternText.setBackgroundColor(Color.parseColor("#FFC63E"));
        }
        if (colorSpinner.getSelectedItem().toString().equals("Purple")) {
            counter_pat.patternText.setBackgroundColor(Color.parseColor("#FFABE9"));
        }
        SharedPreferences.Editor editor = counter_pat.prefs.edit();
        editor.putString("backcolor", colorSpinner.getSelectedItem().toString());
        // commit writes synchronously, so the new value is stored before the handler returns.
        editor.commit();
    }
}
