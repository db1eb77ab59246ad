package com.elrizo.knitting;

import android.view.View;

/**
 * This class is used to define the call-back when the first - button is
 * clicked.  It does the logic needed to decrement the row and repeat count.
 */

final class PatternDecrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternDecrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View view)
  {
    pattern.hideKeyboard(pattern);
    // Repeat values change only when repeats1 holds a length.
    if (pattern.repeats1.length() > 0)
    {
      pattern.repeatRow1--;
      // Going back past row 1 moves to the last row of the previous repeat. With a length of 5,
      // row 1 of repeat 4 becomes row 5 of repeat 3.
      if (pattern.repeatRow1 <= 0)
      {
        pattern.repeatCount1--;
        // rowCount1 is checked before it is lowered. At 1 or less, the repeat state resets to row
        // 0 of repeat 1.
        if (pattern.rowCount1 <= 1)
        {
          pattern.repeatRow1 = 0;
          pattern.repeatCount1 = 1;
        }
        else
        {
          pattern.repeatRow1 = Integer.parseInt(
                                             pattern.repeats1.getText().
                                             toString());
        }
      }
      pattern.info1.setText("Row " + pattern.repeatRow1 + ", Repeat " +
                            pattern.repeatCount1);
    }
    pattern.rowCount1--;
    // The row count stays at zero or above.
    if (pattern.rowCount1 < 0)
    {
      pattern.rowCount1 = 0;
    }
    pattern.rowUpButton1.setText(String.valueOf(pattern.rowCount1));
    pattern.saveState();
    pattern.playSound(pattern, "rowsound");
  }
}
