/*
 * Handles the Yes button of the first counter's reset prompt. It clears count1 and all of that
 * counter's fields, and the savePreferences call at the end stores these defaults.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CounterResetConfirmListener implements DialogInterface.OnClickListener
{
  final CounterResetListener resetListener;

  CounterResetConfirmListener(final CounterResetListener myResetListener)
  {
    resetListener = myResetListener;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    dialog.cancel();
    resetListener.counter.count1 = 0;
    resetListener.counter.rowUp1Button.setText("+");
    resetListener.counter.rowMax1Edit.setText("");
    resetListener.counter.info1View.setText("");
    resetListener.counter.label1Edit.setText("");
    resetListener.counter.repeats1Edit.setText("");
    // Repeat 1, row 0 matches the start state that the decrement listener falls back to.
    resetListener.counter.repeatCount1 = 1;
    resetListener.counter.repeatRow1 = 0;
    resetListener.counter.savePreferences();
  }
}
