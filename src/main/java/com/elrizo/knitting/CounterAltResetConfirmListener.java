/*
 * Handles the Yes button of the second counter's reset prompt. It cancels the dialog, clears
 * count2 and the limit, label, repeat and info fields, and persists the result with
 * savePreferences.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CounterAltResetConfirmListener implements DialogInterface.OnClickListener
{
  final CounterAltResetListener altResetListener;

  CounterAltResetConfirmListener(final CounterAltResetListener myResetListener)
  {
    altResetListener = myResetListener;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    dialog.cancel();
    altResetListener.counter.count2 = 0;
    altResetListener.counter.rowUp2Button.setText("+");
    altResetListener.counter.rowMax2Edit.setText("");
    altResetListener.counter.info2View.setText("");
    altResetListener.counter.label2Edit.setText("");
    altResetListener.counter.repeats2Edit.setText("");
    // Repeat 1, row 0 is the same start state that the decrement listener restores once the count
    // is 1 or less.
    altResetListener.counter.repeatCount2 = 1;
    altResetListener.counter.repeatRow2 = 0;
    altResetListener.counter.savePreferences();
  }
}
