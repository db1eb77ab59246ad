/*
 * Steps the second counter back one row. When repeats2 is filled in, repeatRow2 drops by one, and
 * the row count then drops with a floor of 0 before the display, saveState and the row sound
 * follow.
 */
package com.elrizo.knitting;

import android.view.View;

final class PatternSecondDecrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternSecondDecrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    pattern.hideKeyboard(pattern);
    if (pattern.repeats2.length() > 0)
    {
      pattern.repeatRow2--;
      if (pattern.repeatRow2 <= 0)
      {
        pattern.repeatCount2--;
        // A count of 1 or less resets the repeat state to row 0 of repeat 1, which is the start
        // state a reset also sets.
        if (pattern.rowCount2 <= 1)
        {
          pattern.repeatRow2 = 0;
          pattern.repeatCount2 = 1;
        }
        else
        {
          // Example: repeats2 set to 6, repeatRow2 at 1 and rowCount2 at 13 gives row 0 and repeat
          // 2 becomes 1, so the row becomes 6.
          pattern.repeatRow2 = Integer.parseInt(
                                             pattern.repeats2.getText().
                                             toString());
        }
      }
      pattern.info2.setText("Row " + pattern.repeatRow2 + ", Repeat " +
                            pattern.repeatCount2);
    }
    pattern.rowCount2--;
    if (pattern.rowCount2 < 0)
    {
      pattern.rowCount2 = 0;
    }
    pattern.rowUpButton2.setText(String.valueOf(pattern.rowCount2));
    pattern.saveState();
    pattern.playSound(pattern, "rowsound");
  }
}
