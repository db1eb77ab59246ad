/*
 * On any touch of the view it is attached to, this listener removes focus from whichever of the
 * four row-limit, four repeat and four label boxes holds it. Each box is checked on its own, so
 * one touch clears focus from any of them.
 */
package com.elrizo.knitting;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class is used to define the call-back when the view is touched.
 * It clears the focus from any of the input boxes that has it.
 */

final class PatternClearFocusListener implements View.OnTouchListener
{
  final counter_pat pattern;

  PatternClearFocusListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event)
  {
    if (pattern.rowMax1.hasFocus())
    {
      pattern.rowMax1.clearFocus();
    }
    if (pattern.rowMax2.hasFocus())
    {
      pattern.rowMax2.clearFocus();
    }
    if (pattern.rowMax3.hasFocus())
    {
      pattern.rowMax3.clearFocus();
    }
    if (pattern.rowMax4.hasFocus())
    {
      pattern.rowMax4.clearFocus();
    }
    if (pattern.repeats1.hasFocus())
    {
      pattern.repeats1.clearFocus();
    }
    if (pattern.repeats2.hasFocus())
    {
      pattern.repeats2.clearFocus();
    }
    if (pattern.repeats3.hasFocus())
    {
      pattern.repeats3.clearFocus();
    }
    if (pattern.repeats4.hasFocus())
    {
      pattern.repeats4.clearFocus();
    }
    if (pattern.label1.hasFocus())
    {
      pattern.label1.clearFocus();
    }
    if (pattern.label2.hasFocus())
    {
      pattern.label2.clearFocus();
    }
    if (pattern.label3.hasFocus())
    {
      pattern.label3.clearFocus();
    }
    if (pattern.label4.hasFocus())
    {
      pattern.label4.clearFocus();
    }
    // Returning false leaves the touch unconsumed, so the view's own handling of the event still
    // runs after focus is cleared.
    return false;
  }
}
