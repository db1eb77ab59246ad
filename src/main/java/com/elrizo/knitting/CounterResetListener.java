package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

/**
 * This class is used to define the call-back when the first reset button is
 * clicked.  This resets the first counter to defaults.  It first prompts for
 * confirmation, so that we don't reset everything by accident.
 */

final class CounterResetListener implements View.OnClickListener
{
  final counter counter;

  CounterResetListener(final counter counterIn)
  {
    counter = counterIn;
  }

  @Override
  public void onClick(final View v)
  {
    final String label;

    /* So we don't reset it all by accident... */
    counter.hideKeyboard();
    // An empty label falls back to the field's hint, so the title still names the counter.
    if (counter.label1Edit.getText().toString().length() > 0)
    {
      label = counter.label1Edit.getText().toString();
    }
    else
    {
      label = counter.label1Edit.getHint().toString();
    }
    // Nothing is reset here. The Yes and No listeners each receive this listener to reach the
    // activity.
    final AlertDialog.Builder bld = new AlertDialog.Builder(counter);
    bld.setTitle("Reset counter values for " + label + "?");
    bld.setPositiveButton("Yes", new CounterResetConfirmListener(this));
    bld.setNegativeButton("No", new CounterResetCancelListener(this));
    final AlertDialog alert = bld.create();
    alert.show();
  }
}
