/*
 * Restores where the user was in a pattern. It reads the vertical offset saved under
 * scrollpos_<dbId> and, when wrapping is off for that pattern, the horizontal offset saved under
 * hozscrollpos_<dbId>.
 */
package com.elrizo.knitting;

final class ScrollPositionRestorer implements Runnable {
    final counter_pat pattern;

    ScrollPositionRestorer(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final void run() {
        // Restores the saved vertical offset once; later runs only cancel scrollRestorer.
        if (!pattern.scrollRestored) {
            String scrollKey = "scrollpos_" + counter_pat.dbId;
            // A missing key gives 0, which means the top of the pattern.
            int scrollY = counter_pat.prefs.getInt(scrollKey, 0);
            pattern.patternScroll.scrollTo(0, scrollY);
            String wrapKey = "wraptext_" + counter_pat.dbId;
            // A missing wrap key counts as wrap on. The sideways offset is restored only in
            // no-wrap mode, where the text may be up to 9999 px wide.
            if (!counter_pat.prefs.getBoolean(wrapKey, true)) {
                String hScrollKey = "hozscrollpos_" + counter_pat.dbId;
                int hScrollX = counter_pat.prefs.getInt(hScrollKey, 0);
                counter_pat.patternHScroll.scrollTo(hScrollX, 0);
            }
            // WrapTextRestorer clears this flag before each post, so every restore cycle scrolls
            // exactly once.
            pattern.scrollRestored = true;
            pattern.scrollHandler.removeCallbacksAndMessages(pattern.scrollRestorer);
        }
        if (pattern.scrollRestored) {
            pattern.scrollHandler.removeCallbacksAndMessages(pattern.scrollRestorer);
        }
    }
}
