/*
 * Handles the confirm button of a colour dialog. It applies the colour named by the spinner's
 * selected label to the pattern text and saves that label under the "textcolor" preference.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Spinner;

final class TextColorDialogListener implements
        DialogInterface.OnClickListener {
    final counter_pat pattern;
    private final Spinner colorSpinner;

    TextColorDialogListener(counter_pat pattern, Spinner spinner) {
        this.pattern = pattern;
        colorSpinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Labels must match exactly, case included. A label matching none of the seven names
        // changes no colour but is still saved.
        if (colorSpinner.getSelectedItem().toString().equals("Black")) {
            counter_pat.patternText.setTextColor(Color.BLACK);
        }
        if (colorSpinner.getSelectedItem().toString().equals("White")) {
            counter_pat.patternText.setTextColor(Color.WHITE);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Grey")) {
            counter_pat.patternText.setTextColor(Color.LTGRAY);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Green")) {
            // Green and Yellow use full-strength Color constants, unlike the pastel backgrounds
            // BackgroundColorDialogListener uses for the same labels.
            counter_pat.patternText.setTextColor(Color.GREEN);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Yellow")) {
            counter_pat.patternText.setTextColor(Color.YELLOW);
        }
        if (colorSpinner.getSelectedItem().toString().equals("Orange")) {
            // Orange and Purple have no Color constant, so they are parsed from hex strings.
            counter_pat.patternText.setTextColor(Color.parseColor("#FFA500"));
        }
        if (colorSpinner.getSelectedItem().toString().equals("Purple")) {
            counter_pat.patternText.setTextColor(Color.parseColor("#800080"));
        }
        SharedPreferences.Editor editor = counter_pat.prefs.edit();
        editor.putString("textcolor", colorSpinner.getSelectedItem().toString());
        // commit writes synchronously on the calling UI thread.
        editor.commit();
    }
}
