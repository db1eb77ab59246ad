package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class is used to define the call-back when the marker view is touched.
 * It records the touch position for the long click listener, so that the
 * marker can be moved there, and saves the state when the touch ends.
 */

final class PatternTouchListener implements View.OnTouchListener
{
  final counter_pat pattern;

  PatternTouchListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        /* Finger is touching screen, so record location.
         * Allow for the marker offset and the horizontal scroll position.
         */
        pattern.touchPos = (int) event.getX();
        // A touch at x 100 with the pane scrolled by 30 records 100 - 25 - 30 = 45.
        pattern.touchPos -= 25;
        pattern.touchPos -= counter_pat.patternHScroll.getScrollX();
        // Clamped so the marker margin is never negative.
        if (pattern.touchPos < 0)
        {
          pattern.touchPos = 0;
        }
        break;
      // Saving on release also stores a marker moved by a long click during this touch.
      case MotionEvent.ACTION_UP:
        /* Finger is lifted off screen, so save position */
        pattern.saveState();
        break;
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the view still detects the long click that
    // uses this position.
    return false;
  }
}
