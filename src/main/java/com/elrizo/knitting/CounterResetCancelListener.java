/*
 * Handles the No button of the first counter's reset prompt by cancelling the dialog, so no
 * counter value changes.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CounterResetCancelListener implements DialogInterface.OnClickListener
{
  final CounterResetListener resetListener;

  CounterResetCancelListener(final CounterResetListener myResetListener)
  {
    resetListener = myResetListener;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    dialog.cancel();
  }
}
