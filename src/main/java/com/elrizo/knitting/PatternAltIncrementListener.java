/*
 * Advances the second counter by one row and picks the sound to play: the end sound, the repeat
 * sound or the row sound. When rowMax2 holds a positive limit and the next row would reach it, a
 * click either lands exactly on the limit or, if the count is already there, only plays the end
 * sound. Otherwise repeatRow2 and rowCount2 step on as usual. Every path that changes a count ends
 * with saveState.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

final class PatternAltIncrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternAltIncrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    boolean playedSound = false;

    pattern.hideKeyboard(pattern);
    // Example with rowMax2 set to 20: a rowCount2 of 18 fails this test because 19 < 20, so it
    // counts as usual. A count of 19 passes and becomes 20. A count of 20 or more passes and stays
    // put. An empty or zero limit always takes the normal path.
    if ((pattern.rowMax2.length() > 0) &&
        Integer.parseInt(pattern.rowMax2.getText().toString()) > 0 &&
        (pattern.rowCount2 + 1) >= Integer.parseInt(pattern.rowMax2.getText().toString()))
    {
      if (pattern.rowCount2 >= Integer.parseInt(pattern.rowMax2.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        pattern.playSound(pattern, "endsound");
      }
      else
      {
        pattern.rowCount2++;
        pattern.rowUpButton2.setText(String.valueOf(pattern.rowCount2));
        pattern.playSound(pattern, "endsound");
        Toast.makeText(pattern, "You have completed the last row (" +
                       pattern.rowMax2.getText().toString() + ")",
                       Toast.LENGTH_LONG).show();
        // The repeat row goes up and wraps, before saveState.
        if (pattern.repeats2.length() > 0)
        {
          pattern.repeatRow2++;
          if (pattern.repeatRow2 > Integer.parseInt(pattern.repeats2.getText().toString()))
          {
            pattern.repeatCount2++;
            pattern.repeatRow2 = 1;
          }
          pattern.info2.setText("Row " + pattern.repeatRow2 + " of repeat " +
                                pattern.repeatCount2);
        }
        pattern.saveState();
      }
    }
    else
    {
      if (pattern.repeats2.length() > 0)
      {
        pattern.repeatRow2++;
        // With repeats2 set to 4, going from row 3 to row 4 plays the repeat sound. The next click
        // makes the row 5, and the wrap below turns that into row 1 of the next repeat.
        if (pattern.repeatRow2 ==
            Integer.parseInt(pattern.repeats2.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          pattern.playSound(pattern, "repeatsound");
          playedSound = true;
        }
        if (pattern.repeatRow2 > Integer.parseInt(pattern.repeats2.getText().toString()))
        {
          pattern.repeatCount2++;
          pattern.repeatRow2 = 1;
        }
        pattern.info2.setText("Row " + pattern.repeatRow2 + " of repeat " +
                              pattern.repeatCount2);
      }
      // The row count moves only after the repeat row is updated, so both figures shown refer to
      // the same click.
      pattern.rowCount2++;
      pattern.rowUpButton2.setText(String.valueOf(pattern.rowCount2));
      /* If we've not already played a sound, play the generic row sound */
      if (!playedSound)
      {
        pattern.playSound(pattern, "rowsound");
      }
      pattern.saveState();
    }
  }
}
