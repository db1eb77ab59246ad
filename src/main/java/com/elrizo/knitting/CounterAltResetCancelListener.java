/*
 * Handles the No button of the second counter's reset prompt by cancelling the dialog, which
 * leaves every counter value as it was.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CounterAltResetCancelListener implements DialogInterface.OnClickListener
{
  final CounterAltResetListener altResetListener;

  CounterAltResetCancelListener(final CounterAltResetListener myResetListener)
  {
    altResetListener = myResetListener;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    dialog.cancel();
  }
}
