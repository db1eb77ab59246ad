/*
 * Advances the counter held in rowCount4 by one row, using rowMax4 and repeats4, and chooses which
 * of the end, repeat and row sounds to play. With a positive limit, the click that reaches it
 * shows a toast, and any later clicks only play the end sound without changing or saving anything.
 * Below the limit, the repeat row and row count step on as usual. Every path that changes a count
 * finishes with saveState.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.Toast;

final class PatternThirdIncrementListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternThirdIncrementListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View v)
  {
    boolean playedSound = false;

    pattern.hideKeyboard(pattern);
    // Example with rowMax4 set to 30: a rowCount4 of 28 counts normally, 29 steps to 30 with the
    // toast, and 30 or more is left as it is. An empty or zero limit skips this branch.
    if ((pattern.rowMax4.length() > 0) &&
        Integer.parseInt(pattern.rowMax4.getText().toString()) > 0 &&
        (pattern.rowCount4 + 1) >= Integer.parseInt(pattern.rowMax4.getText().toString()))
    {
      if (pattern.rowCount4 >= Integer.parseInt(pattern.rowMax4.getText().toString()))
      {
        /* This is the last row, so play a sound, but don't update anything! */
        pattern.playSound(pattern, "endsound");
      }
      else
      {
        pattern.rowCount4++;
        pattern.rowUpButton4.setText(String.valueOf(pattern.rowCount4));
        pattern.playSound(pattern, "endsound");
        Toast.makeText(pattern, "You have completed the last row (" +
                       pattern.rowMax4.getText().toString() + ")",
                       Toast.LENGTH_LONG).show();
        // repeatRow4 advances and wraps, before saveState.
        if (pattern.repeats4.length() > 0)
        {
          pattern.repeatRow4++;
          if (pattern.repeatRow4 > Integer.parseInt(pattern.repeats4.getText().toString()))
          {
            pattern.repeatCount4++;
            pattern.repeatRow4 = 1;
          }
          pattern.info4.setText("Row " + pattern.repeatRow4 + " of repeat " +
                                pattern.repeatCount4);
        }
        pattern.saveState();
      }
    }
    else
    {
      if (pattern.repeats4.length() > 0)
      {
        pattern.repeatRow4++;
        // With repeats4 set to 2, reaching row 2 plays the repeat sound. The following click makes
        // the row 3, which wraps below to row 1 and adds one to repeatCount4.
        if (pattern.repeatRow4 ==
            Integer.parseInt(pattern.repeats4.getText().toString()))
        {
          /* Play a sound for the end of the repeat */
          pattern.playSound(pattern, "repeatsound");
          playedSound = true;
        }
        if (pattern.repeatRow4 > Integer.parseInt(pattern.repeats4.getText().toString()))
        {
          pattern.repeatCount4++;
          pattern.repeatRow4 = 1;
        }
        pattern.info4.setText("Row " + pattern.repeatRow4 + " of repeat " +
                              pattern.repeatCount4);
      }
      // The row count rises after the repeat row, so the info text and the button change together
      // on each click.
      pattern.rowCount4++;
      pattern.rowUpButton4.setText(String.valueOf(pattern.rowCount4));
      /* If we've not already played a sound, play the generic row sound */
      if (!playedSound)
      {
        pattern.playSound(pattern, "rowsound");
      }
      pattern.saveState();
    }
  }
}
