package com.elrizo.knitting;

import android.view.View;
import android.widget.Button;

/**
 * Flips the static PatternListAdapter.hideDetails, which every reader of that field shares, then
 * notifies patterns.listAdapter so the list redraws with the new setting.
 */
final class ToggleButtonClickListener implements View.OnClickListener {
    final patterns owner;
    private final Button button;

    /**
     * Set parent and button.
     *
     * @param pp owning screen
     * @param aButton toggle button
     */
    ToggleButtonClickListener(final patterns pp, final Button aButton) {

        super();

        owner = pp;
        button = aButton;
    }

    /**
     * Toggles whether the pattern details are shown and refreshes the list.
     */
    @Override
    public final void onClick(final View v) {

        // Show / Hide result toggle button press action
        if (PatternListAdapter.hideDetails) {
            // The button shows up while details are visible and down2 while they are hidden.
            PatternListAdapter.hideDetails = false;
            button.setBackgroundResource(R.drawable.up);

        } else {
            PatternListAdapter.hideDetails = true;
            button.setBackgroundResource(R.drawable.down2);

        }

        ((PatternListAdapter) patterns.listAdapter).notifyDataSetChanged();

    }

};
