/*
 * Saves the sound checkbox state under "soundon" in counter's shared preferences each time the
 * state changes.
 */
package com.elrizo.knitting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final counter owner;

    SoundToggleListener(counter counter) {
        this.owner = counter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // prefs is reached through the counter class rather than the owner instance, and commit()
        // writes the value before the method returns.
        SharedPreferences.Editor editor = counter.prefs.edit();
        if (isChecked) {
            editor.putBoolean("soundon", true);
        } else {
            editor.putBoolean("soundon", false);
        }
        editor.commit();
    }
}
