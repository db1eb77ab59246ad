package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

/**
 * This class is used to define the call-back when the second reset button is
 * clicked.  This resets the second counter to defaults.  It prompts for
 * confirmation, so that we don't reset everything by accident.
 */

final class CounterAltResetListener implements View.OnClickListener
{
  final counter counter;

  CounterAltResetListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    final String label;

    counter.hideKeyboard();
    // When the second label is empty, the title uses its hint instead.
    if (counter.label2Edit.getText().toString().length() > 0)
    {
      label = counter.label2Edit.getText().toString();
    }
    else
    {
      label = counter.label2Edit.getHint().toString();
    }
    // Only asks for confirmation. Resetting happens in the Yes listener, which gets this listener
    // to reach the activity.
    final AlertDialog.Builder bld = new AlertDialog.Builder(counter);
    bld.setTitle("Reset counter values for " + label + "?");
    bld.setPositiveButton("Yes", new CounterAltResetConfirmListener(this));
    bld.setNegativeButton("No", new CounterAltResetCancelListener(this));
    final AlertDialog alert = bld.create();
    alert.show();
  }
}
