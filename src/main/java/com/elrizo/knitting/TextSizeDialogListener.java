/*
 * Handles the confirm button of a size dialog. It sets the pattern text size from the spinner's
 * label and resizes the horizontal and vertical marker lines to one text row. It then saves the
 * label under the "textsize" preference.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.Spinner;

final class TextSizeDialogListener implements
        DialogInterface.OnClickListener {
    final counter_pat pattern;
    private final Spinner sizeSpinner;

    TextSizeDialogListener(counter_pat pattern, Spinner spinner) {
        this.pattern = pattern;
        sizeSpinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (sizeSpinner.getSelectedItem().toString().equals("Small")) {
            // The one-argument setTextSize takes scaled pixels, so each size grows with screen
            // density and the user's font scale.
            counter_pat.patternText.setTextSize(14.0f);
        }
        if (sizeSpinner.getSelectedItem().toString().equals("Medium")) {
            counter_pat.patternText.setTextSize(18.0f);
        }
        if (sizeSpinner.getSelectedItem().toString().equals("Large")) {
            counter_pat.patternText.setTextSize(22.0f);
        }
        if (sizeSpinner.getSelectedItem().toString().equals("Extra Large")) {
            counter_pat.patternText.setTextSize(26.0f);
        }
        // getTextSize returns pixels. For example, 18 sp at a scaled density of 2 gives 36 px text
        // and a 40 px marker. An unrecognised label keeps the current size, but the marker is
        // still recomputed from it.
        pattern.markerWidth = (int) counter_pat.patternText.getTextSize() + 4;
        FrameLayout.LayoutParams hLineParams = (FrameLayout.LayoutParams) pattern.hLine.getLayoutParams();
        // hLine's height and vLine's width both take markerWidth, so both lines match the text row
        // thickness.
        hLineParams.height = pattern.markerWidth;
        pattern.hLine.setLayoutParams(hLineParams);
        FrameLayout.LayoutParams vLineParams = (FrameLayout.LayoutParams) pattern.vLine.getLayoutParams();
        vLineParams.width = pattern.markerWidth;
        pattern.vLine.setLayoutParams(vLineParams);
        SharedPreferences.Editor editor = counter_pat.prefs.edit();
        editor.putString("textsize", sizeSpinner.getSelectedItem().toString());
        editor.commit();
    }
}
