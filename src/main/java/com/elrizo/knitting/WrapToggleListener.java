/*
 * Wrap toggle of the pattern editor: flips the owner's flag, applies it to the editor width and
 * the button colour, then stores it.
 */
package com.elrizo.knitting;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

/**
 * Switches the editor's text wrapping and stores it under the pattern's own key, the one
 * onCreate and counter_pat read. A magenta button marks wrapping as on.
 */
final class WrapToggleListener implements View.OnClickListener {
    final Edithtmlpattern owner;

    WrapToggleListener(Edithtmlpattern owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.wrapText = !owner.wrapText;
        if (owner.wrapText) {
            owner.patternEditor.setMaxWidth(-1);
            owner.wrapButton.setTextColor(Color.MAGENTA);
        } else {
            owner.patternEditor.setMaxWidth(9999);
            owner.wrapButton.setTextColor(Color.BLACK);
        }
        // Edithtmlpattern.prefs is static and shared, and commit writes synchronously before the
        // click returns, so a screen opened next reads the new value.
        SharedPreferences.Editor editor = Edithtmlpattern.prefs.edit();
        editor.putBoolean("wraptext_" + counter_pat.dbId, owner.wrapText);
        editor.commit();
    }
}
