package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

/**
 * This class is used to define the call-back when the first +/- button is
 * clicked.  This contains the main logic for incrementing the row count, and
 * also determines which sound should be played - the sound played is
 * one for a specific row or one for the end of a repeat, or one for reaching
 * the last row.
 */

final class CounterIncrementListener implements View.OnClickListener
{
  /**
   * The activity holding the first counter's fields, views, sounds and saved state, which this
   * listener reads and updates.
   */
  final counter counter;

  CounterIncrementListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    boolean playedSound = false;

    counter.hideKeyboard();
    // The last-row limit applies only when the max field holds a positive integer; empty, zero or
    // negative text turns it off. Non-numeric text makes parseInt throw. With a max of 20, this
    // branch is taken once count1 reaches 19.
    if ((counter.rowMax1Edit.length() > 0) &&
        Integer.parseInt(counter.rowMax1Edit.getText().toString()) > 0 &&
        counter.count1 + 1 >= Integer.parseInt(counter.rowMax1Edit.getText().toString()))
    {
      // Already at or past the last row, so nothing changes and nothing is saved.
      if (counter.count1 >= Integer.parseInt(counter.rowMax1Edit.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        counter.playSound("endsound");
      }
      else
      {
        // count1 becomes exactly the max. The end sound replaces the repeat and row sounds, even
        // if this row also ends a repeat.
        counter.count1++;
        counter.rowUp1Button.setText(String.valueOf(counter.count1));
        counter.playSound("endsound");
        Toast.makeText(counter, "You have completed the last row (" +
                       counter.rowMax1Edit.getText().toString() +
                       ")", Toast.LENGTH_LONG).show();
        // The repeat row advances and wraps before the preferences are saved.
        if (counter.repeats1Edit.length() > 0)
        {
          counter.repeatRow1++;
          if (counter.repeatRow1 > Integer.parseInt(counter.repeats1Edit.getText().toString()))
          {
            counter.repeatCount1++;
            counter.repeatRow1 = 1;
          }
          counter.info1View.setText("Row " + counter.repeatRow1 +
                                    " of repeat " + counter.repeatCount1);
        }
        counter.savePreferences();
      }
    }
    else
    {
      if (counter.repeats1Edit.length() > 0)
      {
        counter.repeatRow1++;
        // With a repeat length of 4, row 3 becomes 4 and the repeat sound plays. The next click
        // gives 5, which wraps to row 1 of the next repeat with the plain row sound.
        if (counter.repeatRow1 == Integer.parseInt(
                                              counter.repeats1Edit.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          counter.playSound("repeatsound");
          playedSound = true;
        }
        if (counter.repeatRow1 > Integer.parseInt(
                                              counter.repeats1Edit.getText().toString()))
        {
          counter.repeatCount1++;
          counter.repeatRow1 = 1;
        }
        counter.info1View.setText("Row " + counter.repeatRow1 + " of repeat " +
                                  counter.repeatCount1);
      }
      counter.count1++;
      counter.rowUp1Button.setText(String.valueOf(counter.count1));
      /* If we've not already played a sound, play the generic row sound */

      if (!playedSound)
      {
        // Each click plays only one sound; the repeat sound takes the place of this one.
        counter.playSound("rowsound");
      }
      counter.savePreferences();
    }
  }
}
