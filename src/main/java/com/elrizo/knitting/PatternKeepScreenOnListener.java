package com.elrizo.knitting;

import android.widget.CompoundButton;

/**
 * This class is used to define the call-back when the Keep Screen On checkbox
 * is clicked.  This just sets the Keep Screen On flag in question as needed.
 */

final class PatternKeepScreenOnListener implements CompoundButton.OnCheckedChangeListener
{
  final counter_pat pattern;

  PatternKeepScreenOnListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView,
                               final boolean isChecked)
  {
    // The flag is set on the rowMax1 view. Android keeps the screen on only while that view is
    // visible, so it lasts as long as this screen is shown.
    if (isChecked)
    {
      pattern.rowMax1.setKeepScreenOn(true);
    }
    else
    {
      pattern.rowMax1.setKeepScreenOn(false);
    }
  }
}
