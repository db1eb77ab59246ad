package com.elrizo.knitting;

import android.view.View;

/**
 * This class is used to define the call-back when the first - button is
 * clicked.  It does the logic needed to decrement the row and repeat count.
 */

final class CounterDecrementListener implements View.OnClickListener
{
  final counter counter;

  CounterDecrementListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    counter.hideKeyboard();
    // Repeat tracking changes only while a repeat length is entered.
    if (counter.repeats1Edit.length() > 0)
    {
      counter.repeatRow1--;
      // Stepping back from row 1 of a repeat lands on the last row of the previous repeat. With a
      // length of 4, row 1 of repeat 3 becomes row 4 of repeat 2.
      if (counter.repeatRow1 <= 0)
      {
        counter.repeatCount1--;
        // count1 is tested before it is lowered, so at row 1 or 0 the repeat state returns to its
        // start, row 0 of repeat 1.
        if (counter.count1 <= 1)
        {
          counter.repeatRow1 = 0;
          counter.repeatCount1 = 1;
        }
        else
        {
          counter.repeatRow1 = Integer.parseInt(
                                             counter.repeats1Edit.getText().
                                             toString());
        }
      }
      counter.info1View.setText("Row " + counter.repeatRow1 +
                                " of repeat " + counter.repeatCount1);
    }
    counter.count1--;
    // The row count never drops below zero.
    if (counter.count1 < 0)
    {
      counter.count1 = 0;
    }
    counter.rowUp1Button.setText(String.valueOf(counter.count1));
    counter.savePreferences();
    counter.playSound("rowsound");
  }
}
