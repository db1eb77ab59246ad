package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

/**
 * This class is used to define the call-back when the second +/- button is
 * clicked.  This contains the main logic for incrementing the row count, and
 * also determines which sound should be played - the sound played is
 * one for a specific row or one for the end of a repeat, or one for reaching
 * the last row.
 */

final class CounterAltIncrementListener implements View.OnClickListener
{
  /**
   * The activity whose second-counter fields (count2, rowMax2Edit, repeats2Edit) this listener
   * updates.
   */
  final counter counter;

  CounterAltIncrementListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    boolean playedSound = false;

    counter.hideKeyboard();
    // The limit needs a positive integer in rowMax2Edit; an empty or non-positive value lets
    // counting run on. With a max of 12, this branch starts once count2 is 11.
    if ((counter.rowMax2Edit.length() > 0) &&
        Integer.parseInt(counter.rowMax2Edit.getText().toString()) > 0 &&
        counter.count2 + 1 >= Integer.parseInt(counter.rowMax2Edit.getText().toString()))
    {
      // At or beyond the max, only the end sound plays; no field changes and nothing is saved.
      if (counter.count2 >= Integer.parseInt(counter.rowMax2Edit.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        counter.playSound("endsound");
      }
      else
      {
        // Stops on exactly the max. The end sound and toast take the place of any repeat sound for
        // this row.
        counter.count2++;
        counter.rowUp2Button.setText(String.valueOf(counter.count2));
        counter.playSound("endsound");
        Toast.makeText(counter, "You have completed the last row (" +
                       counter.rowMax2Edit.getText().toString() +
                       ")", Toast.LENGTH_LONG).show();
        // repeatRow2 steps on and wraps, before the preferences are saved.
        if (counter.repeats2Edit.length() > 0)
        {
          counter.repeatRow2++;
          if (counter.repeatRow2 > Integer.parseInt(counter.repeats2Edit.getText().toString()))
          {
            counter.repeatCount2++;
            counter.repeatRow2 = 1;
          }
          counter.info2View.setText("Row " + counter.repeatRow2 +
                                    " of repeat " + counter.repeatCount2);
        }
        counter.savePreferences();
      }
    }
    else
    {
      if (counter.repeats2Edit.length() > 0)
      {
        counter.repeatRow2++;
        // The repeat sound plays on the last row of a repeat; one row later, the row number wraps
        // to 1 and the repeat count rises.
        if (counter.repeatRow2 == Integer.parseInt(
                                              counter.repeats2Edit.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          counter.playSound("repeatsound");
          playedSound = true;
        }
        if (counter.repeatRow2 > Integer.parseInt(
                                              counter.repeats2Edit.getText().toString()))
        {
          counter.repeatCount2++;
          counter.repeatRow2 = 1;
        }
        counter.info2View.setText("Row " + counter.repeatRow2 + " of repeat " +
                                  counter.repeatCount2);
      }
      counter.count2++;
      counter.rowUp2Button.setText(String.valueOf(counter.count2));
      /* If we've not already played a sound, play the generic row sound */
      if (!playedSound)
      {
        // Skipped when the repeat sound has already played, so a click never plays two sounds.
        counter.playSound("rowsound");
      }
      counter.savePreferences();
    }
  }
}
