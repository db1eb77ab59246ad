/*
 * Reapplies the saved wrap mode for the current pattern, then starts the scroll-position restore.
 * Wrap on, the default, clears the text view's max width to -1 and colours the wrap button
 * magenta. Wrap off sets a 9999 px max width and a black button.
 */
package com.elrizo.knitting;

import android.graphics.Color;

final class WrapTextRestorer implements Runnable {
    final counter_pat pattern;

    WrapTextRestorer(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void run() {
        // Runs its body once per cycle; afterwards it only cancels pending wrapRestorer posts.
        if (!pattern.wrapRestored) {
            String wrapKey = "wraptext_" + counter_pat.dbId;
            if (counter_pat.prefs.getBoolean(wrapKey, true)) {
                counter_pat.patternText.setMaxWidth(-1);
                pattern.wrapButton.setTextColor(Color.MAGENTA);
            } else {
                counter_pat.patternText.setMaxWidth(9999);
                pattern.wrapButton.setTextColor(Color.BLACK);
            }
            // scrollRestored is cleared before posting, so the restorer acts on its next run. It
            // runs 100 ms after the width change.
            pattern.scrollRestored = false;
            pattern.scrollHandler.removeCallbacks(pattern.scrollRestorer);
            pattern.scrollHandler.postDelayed(pattern.scrollRestorer, 100L);
            pattern.wrapRestored = true;
            pattern.wrapHandler.removeCallbacksAndMessages(pattern.wrapRestorer);
        }
        if (pattern.wrapRestored) {
            pattern.wrapHandler.removeCallbacksAndMessages(pattern.wrapRestorer);
        }
    }
}
