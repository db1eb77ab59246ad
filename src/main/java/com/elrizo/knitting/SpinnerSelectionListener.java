package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reads from owner.genderSpinner rather than the parent argument, so it gives the right text only
 * when attached to that spinner.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final patterns owner;

    /**
     * Set parent.
     *
     * @param pp owning screen
     */
    SpinnerSelectionListener(final patterns pp) {

        super();

        owner = pp;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

        // get the text from the spinner
        owner.patternGender = owner.genderSpinner.getItemAtPosition(position).toString();

    }

    /**
     * patternGender keeps its earlier value.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> arg0) {
    }

}
