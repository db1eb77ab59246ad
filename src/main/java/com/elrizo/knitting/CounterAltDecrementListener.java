package com.elrizo.knitting;

import android.view.View;

/**
 * This class is used to define the call-back when the second - button is
 * clicked.  It does the logic needed to decrement the row and repeat count.
 */

final class CounterAltDecrementListener implements View.OnClickListener
{
  final counter counter;

  CounterAltDecrementListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    counter.hideKeyboard();
    // Repeat values move only when repeats2Edit is non-empty.
    if (counter.repeats2Edit.length() > 0)
    {
      counter.repeatRow2--;
      // Falling below row 1 goes back one repeat. With a length of 6, row 1 of repeat 2 becomes
      // row 6 of repeat 1.
      if (counter.repeatRow2 <= 0)
      {
        counter.repeatCount2--;
        // count2 still holds the value from before this click; at 1 or less, the repeat state
        // resets to row 0 of repeat 1.
        if (counter.count2 <= 1)
        {
          counter.repeatRow2 = 0;
          counter.repeatCount2 = 1;
        }
        else
        {
          counter.repeatRow2 = Integer.parseInt(
                                             counter.repeats2Edit.getText().
                                             toString());
        }
      }
      counter.info2View.setText("Row " + counter.repeatRow2 +
                                " of repeat " + counter.repeatCount2);
    }
    counter.count2--;
    // count2 is kept at zero or above.
    if (counter.count2 < 0)
    {
      counter.count2 = 0;
    }
    counter.rowUp2Button.setText(String.valueOf(counter.count2));
    counter.savePreferences();
    counter.playSound("rowsound");
  }
}
