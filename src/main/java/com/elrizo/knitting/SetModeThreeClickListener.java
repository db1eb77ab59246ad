package com.elrizo.knitting;

import android.view.View;

/**
 * Sets the pattern type mode to three.
 */
final class SetModeThreeClickListener implements View.OnClickListener {
    final patterns owner;

    /**
     * Set parent.
     *
     * @param pp owning screen
     */
    SetModeThreeClickListener(final patterns pp) {

        super();

        owner = pp;
    }

    @Override
    public final void onClick(final View v) {
        // Overwrites any earlier value, so the mode button clicked last decides patternType.
        owner.patternType = 3;
    }

};
