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

final class PatternIncrementListener implements View.OnClickListener
{
  /**
   * The pattern activity whose first counter (rowCount1, rowMax1, repeats1) this listener updates.
   */
  final counter_pat pattern;

  PatternIncrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View view)
  {
    boolean playedSound = false;

    pattern.hideKeyboard(pattern);
    // The limit applies only when rowMax1 holds a positive integer; empty, zero or negative
    // disables it. Non-numeric text makes parseInt throw. With a max of 30, this branch starts
    // once rowCount1 is 29.
    if ((pattern.rowMax1.length() > 0) &&
        Integer.parseInt(pattern.rowMax1.getText().toString()) > 0 &&
        (pattern.rowCount1 + 1) >= Integer.parseInt(pattern.rowMax1.getText().toString()))
    {
      // Past or on the last row: the end sound plays and the state is left untouched.
      if (pattern.rowCount1 >= Integer.parseInt(pattern.rowMax1.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        pattern.playSound(pattern, "endsound");
      }
      else
      {
        // rowCount1 lands exactly on the max. The end sound and toast replace any repeat sound for
        // this row.
        pattern.rowCount1++;
        pattern.rowUpButton1.setText(String.valueOf(pattern.rowCount1));
        pattern.playSound(pattern, "endsound");
        Toast.makeText(pattern, "You have completed the last row (" +
                       pattern.rowMax1.getText().toString() + ")",
                       Toast.LENGTH_LONG).show();
        // repeatRow1 advances and wraps, before saveState.
        if (pattern.repeats1.length() > 0)
        {
          pattern.repeatRow1++;
          if (pattern.repeatRow1 > Integer.parseInt(pattern.repeats1.getText().toString()))
          {
            pattern.repeatCount1++;
            pattern.repeatRow1 = 1;
          }
          pattern.info1.setText("Row " + pattern.repeatRow1 + " of repeat " +
                                pattern.repeatCount1);
        }
        pattern.saveState();
      }
    }
    else
    {
      if (pattern.repeats1.length() > 0)
      {
        pattern.repeatRow1++;
        // With a repeat length of 8, row 7 becomes 8 and the repeat sound plays. The next click
        // gives 9, which wraps to row 1 of the next repeat.
        if (pattern.repeatRow1 ==
            Integer.parseInt(pattern.repeats1.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          pattern.playSound(pattern, "repeatsound");
          playedSound = true;
        }
        if (pattern.repeatRow1 > Integer.parseInt(pattern.repeats1.getText().toString()))
        {
          pattern.repeatCount1++;
          pattern.repeatRow1 = 1;
        }
        pattern.info1.setText("Row " + pattern.repeatRow1 + " of repeat " +
                              pattern.repeatCount1);
      }
      pattern.rowCount1++;
      pattern.rowUpButton1.setText(String.valueOf(pattern.rowCount1));
      /* If we've not already played a sound, play the generic row sound */

      if (!playedSound)
      {
        // Plays only when no repeat sound was played, so each click makes one sound.
        pattern.playSound(pattern, "rowsound");
      }
      pattern.saveState();
    }
  }
}
