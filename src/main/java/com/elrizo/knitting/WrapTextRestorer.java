package com.elrizo.knitting;

import android.graphics.Color;

final class WrapTextRestorer implements Runnable {
    final counter_pat pattern;

    WrapTextRestorer(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void run() {
        // Runs its body once per cycle; afterwards it only cancels pending hideRunnable posts.
        if (!pattern.unusedFlagC) {
            String wrapKey = "wraptext_" + counter_pat.dbId;
            // A pattern with no saved setting counts as wrapped.
            if (counter_pat.prefs.getBoolean(wrapKey, true)) {
                counter_pat.patternText.setMaxWidth(-1);
                pattern.wrapButton.setTextColor(Color.MAGENTA);
            } else {
                // 9999 px lets long lines run wide inside the horizontal scroller.
                counter_pat.patternText.setMaxWidth(9999);
                pattern.wrapButton.setTextColor(Color.BLACK);
            }
            pattern.unusedFlagD = false;
            pattern.scrollHandler.removeCallbacks(pattern.showRunnable);
            // Scroll position is restored 100 ms later, after the width change.
            pattern.scrollHandler.postDelayed(pattern.showRunnable, 100L);
            pattern.unusedFlagC = true;
            pattern.soundHandler.removeCallbacksAndMessages(pattern.hideRunnable);
        }
        if (pattern.unusedFlagC) {
            pattern.soundHandler.removeCallbacksAndMessages(pattern.hideRunnable);
        }
    }
}
