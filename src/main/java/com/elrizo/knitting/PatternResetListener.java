package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

/**
 * This class is used to define the call-back when the reset button is clicked.
 * It prompts for confirmation before the counter values are reset, so that we
 * don't reset everything by accident.
 */

final class PatternResetListener implements View.OnClickListener
{
  final counter_pat pattern;

  PatternResetListener(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onClick(final View view)
  {
    final AlertDialog.Builder bld;
    final AlertDialog alert;
    final String label;

    /* So we don't reset it all by accident... */
    pattern.hideKeyboard(pattern);
    // The title uses only counter 1's label, falling back to its hint when the label is empty.
    if (pattern.label1.getText().toString().length() > 0)
    {
      label = pattern.label1.getText().toString();
    }
    else
    {
      label = pattern.label1.getHint().toString();
    }
    // Nothing is reset until a button is chosen. Both button listeners get this listener to reach
    // the pattern activity.
    bld = new AlertDialog.Builder(pattern);
    bld.setTitle("Reset counter values for " + label + "?");
    bld.setPositiveButton("Yes", new ResetAllYesListener(this));
    bld.setNegativeButton("No", new ResetAllNoListener(this));
    alert = bld.create();
    alert.show();
  }
}
