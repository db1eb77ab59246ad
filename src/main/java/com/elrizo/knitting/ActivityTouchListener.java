/*
 * Saves the pattern screen's state each time a touch lifts, without consuming the touch event.
 */
package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
    final counter_pat pattern;

    ActivityTouchListener(counter_pat pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 1 equals MotionEvent.ACTION_UP, so down and move events fall through with
            // nothing saved.
            case 1:
                pattern.saveState();
                break;
        }
        return false;
    }
}
