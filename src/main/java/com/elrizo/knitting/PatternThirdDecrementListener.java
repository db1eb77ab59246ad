/*
 * Steps back one row for the counter held in rowCount3. When repeats3 is filled in, repeatRow3
 * falls by one, and rowCount3 then falls with a floor of 0 before being shown, saved and followed
 * by the row sound.
 */
package com.elrizo.knitting;

import android.view.View;

final class PatternThirdDecrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternThirdDecrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    pattern.hideKeyboard(pattern);
    if (pattern.repeats3.length() > 0)
    {
      pattern.repeatRow3--;
      if (pattern.repeatRow3 <= 0)
      {
        pattern.repeatCount3--;
        // Once the count is 1 or less, the repeat state returns to row 0 of repeat 1.
        if (pattern.rowCount3 <= 1)
        {
          pattern.repeatRow3 = 0;
          pattern.repeatCount3 = 1;
        }
        else
        {
          // Example: repeats3 set to 5, repeatRow3 at 1 and rowCount3 at 11 gives row 0 and repeat
          // 3 becomes 2, so the row becomes 5.
          pattern.repeatRow3 = Integer.parseInt(
                                             pattern.repeats3.getText().
                                             toString());
        }
      }
      pattern.info3.setText("Row " + pattern.repeatRow3 + ", Repeat " +
                            pattern.repeatCount3);
    }
    pattern.rowCount3--;
    if (pattern.rowCount3 < 0)
    {
      pattern.rowCount3 = 0;
    }
    pattern.rowUpButton3.setText(String.valueOf(pattern.rowCount3));
    pattern.saveState();
    pattern.playSound(pattern, "rowsound");
  }
}
