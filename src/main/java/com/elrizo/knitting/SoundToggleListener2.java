package com.elrizo.knitting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * This class is used to define the call-back when the Play Sounds checkbox is
 * clicked.  This just sets the Play Sounds flag in question as needed.
 */

final class SoundToggleListener2 implements CompoundButton.OnCheckedChangeListener
{
  final counter_pat pattern;

  SoundToggleListener2(final counter_pat patternIn)
  {
    pattern = patternIn;
  }

  @Override
  public void onCheckedChanged(final CompoundButton buttonView,
                               final boolean isChecked)
  {
    final SharedPreferences.Editor ed;

    // The flag goes into the shared prefs of counter_pat, not into this listener.
    ed = counter_pat.prefs.edit();
    // The stored "soundon" value always equals isChecked.
    if (isChecked)
    {
      ed.putBoolean("soundon", true);
    }
    else
    {
      ed.putBoolean("soundon", false);
    }
    // commit writes synchronously and finishes before this callback returns.
    ed.commit();
  }
}
