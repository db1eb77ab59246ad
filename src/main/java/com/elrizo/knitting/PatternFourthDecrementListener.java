/*
 * Steps the fourth counter back one row. When a repeat length is entered, repeatRow4 drops by one,
 * and the row count then drops but never below 0 before it is shown, saved and a row sound is
 * played.
 */
package com.elrizo.knitting;

import android.view.View;

final class PatternFourthDecrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternFourthDecrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    pattern.hideKeyboard(pattern);
    if (pattern.repeats4.length() > 0)
    {
      pattern.repeatRow4--;
      if (pattern.repeatRow4 <= 0)
      {
        pattern.repeatCount4--;
        // A count of 1 or less means the knitting is back at the start, so the repeat state resets
        // to row 0 of repeat 1.
        if (pattern.rowCount4 <= 1)
        {
          pattern.repeatRow4 = 0;
          pattern.repeatCount4 = 1;
        }
        else
        {
          // Example: repeats4 set to 4, repeatRow4 at 1 and rowCount4 at 9 gives row 0 and repeat
          // 3 becomes 2, so the row becomes 4, the last row of that repeat.
          pattern.repeatRow4 = Integer.parseInt(
                                             pattern.repeats4.getText().
                                             toString());
        }
      }
      pattern.info4.setText("Row " + pattern.repeatRow4 + ", Repeat " +
                            pattern.repeatCount4);
    }
    pattern.rowCount4--;
    if (pattern.rowCount4 < 0)
    {
      pattern.rowCount4 = 0;
    }
    pattern.rowUpButton4.setText(String.valueOf(pattern.rowCount4));
    pattern.saveState();
    pattern.playSound(pattern, "rowsound");
  }
}
