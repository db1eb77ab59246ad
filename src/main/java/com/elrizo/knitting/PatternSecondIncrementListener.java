/*
 * Advances the counter held in rowCount3 by one row, using rowMax3 and repeats3, and chooses
 * between the end, repeat and row sounds. When a positive limit is set and the next row reaches
 * it, a click either lands on the limit with a toast or, if the count is already there, only
 * sounds. Otherwise the repeat row and row count step on normally. Every path that changes a count
 * ends with saveState.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

final class PatternSecondIncrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternSecondIncrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    boolean playedSound = false;

    pattern.hideKeyboard(pattern);
    // Example with rowMax3 set to 10: a rowCount3 of 8 counts normally because 9 < 10, a count of
    // 9 moves to 10, and 10 or more stays put. An empty or zero limit never enters this branch.
    if ((pattern.rowMax3.length() > 0) &&
        Integer.parseInt(pattern.rowMax3.getText().toString()) > 0 &&
        (pattern.rowCount3 + 1) >= Integer.parseInt(pattern.rowMax3.getText().toString()))
    {
      if (pattern.rowCount3 >= Integer.parseInt(pattern.rowMax3.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        pattern.playSound(pattern, "endsound");
      }
      else
      {
        pattern.rowCount3++;
        pattern.rowUpButton3.setText(String.valueOf(pattern.rowCount3));
        pattern.playSound(pattern, "endsound");
        Toast.makeText(pattern, "You have completed the last row (" +
                       pattern.rowMax3.getText().toString() + ")",
                       Toast.LENGTH_LONG).show();
        // No repeat sound here; repeatRow3 is raised and wraps before saveState.
        if (pattern.repeats3.length() > 0)
        {
          pattern.repeatRow3++;
          if (pattern.repeatRow3 > Integer.parseInt(pattern.repeats3.getText().toString()))
          {
            pattern.repeatCount3++;
            pattern.repeatRow3 = 1;
          }
          pattern.info3.setText("Row " + pattern.repeatRow3 + " of repeat " +
                                pattern.repeatCount3);
        }
        pattern.saveState();
      }
    }
    else
    {
      if (pattern.repeats3.length() > 0)
      {
        pattern.repeatRow3++;
        // With repeats3 set to 3, reaching row 3 plays the repeat sound instead of the row sound.
        // The next click gives row 4, which the test below wraps to row 1 and counts as a new
        // repeat.
        if (pattern.repeatRow3 ==
            Integer.parseInt(pattern.repeats3.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          pattern.playSound(pattern, "repeatsound");
          playedSound = true;
        }
        if (pattern.repeatRow3 > Integer.parseInt(pattern.repeats3.getText().toString()))
        {
          pattern.repeatCount3++;
          pattern.repeatRow3 = 1;
        }
        pattern.info3.setText("Row " + pattern.repeatRow3 + " of repeat " +
                              pattern.repeatCount3);
      }
      // The row count goes up after the repeat row, and only once per click in this branch.
      pattern.rowCount3++;
      pattern.rowUpButton3.setText(String.valueOf(pattern.rowCount3));
      /* If we've not already played a sound, play the generic row sound */
      if (!playedSound)
      {
        pattern.playSound(pattern, "rowsound");
      }
      pattern.saveState();
    }
  }
}
