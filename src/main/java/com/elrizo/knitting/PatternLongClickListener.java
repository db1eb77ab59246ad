package com.elrizo.knitting;

import android.view.View;
import android.widget.FrameLayout;

/**
 * This class is used to define the call-back when the marker button on the
 * panel view is long clicked.  It moves the marker to the last touched
 * position.
 */

final class PatternLongClickListener implements View.OnLongClickListener
{
  final counter_pat pattern;

  PatternLongClickListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public boolean onLongClick(final View view)
  {
    final FrameLayout.LayoutParams params;

    /* Change marker button position */
    params = (FrameLayout.LayoutParams) pattern.vLine.getLayoutParams();
    // touchPos is the value the touch listener recorded on ACTION_DOWN, which always comes before
    // a long click.
    params.setMargins(pattern.touchPos, 0, 0, 0);
    // The width is set again on every move.
    params.width = pattern.markerWidth;
    pattern.vLine.setLayoutParams(params);
    // markerPos follows the new margin before the state is saved.
    pattern.markerPos = pattern.touchPos;
    pattern.saveState();
    return false;
  }
}
