/*
 * Handles clicks on the wrap button. It saves the pattern screen's state, flips the per-pattern
 * wraptext_<dbId> preference, and applies the new mode at once, using the same max widths and
 * button colours WrapTextRestorer applies on load.
 */
package com.elrizo.knitting;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

final class WrapTextToggleListener implements View.OnClickListener {
    final counter_pat pattern;

    WrapTextToggleListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void onClick(View v) {
        pattern.saveState();
        SharedPreferences.Editor editor = counter_pat.prefs.edit();
        String wrapKey = "wraptext_" + counter_pat.dbId;
        // A missing key counts as wrap on, so the first tap on a pattern turns wrapping off.
        if (!counter_pat.prefs.getBoolean(wrapKey, true)) {
            counter_pat.patternText.setMaxWidth(-1);
            editor.putBoolean(wrapKey, true);
            pattern.wrapButton.setTextColor(Color.MAGENTA);
        } else {
            counter_pat.patternText.setMaxWidth(9999);
            editor.putBoolean(wrapKey, false);
            pattern.wrapButton.setTextColor(Color.BLACK);
        }
        editor.commit();
    }
}
