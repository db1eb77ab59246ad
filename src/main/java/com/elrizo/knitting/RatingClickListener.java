/*
 * On click, copies the owner's rating bar value into owner.rating; the int cast truncates, so 3.5
 * stars is stored as 3.
 */
package com.elrizo.knitting;

import android.view.View;

final class RatingClickListener implements View.OnClickListener {
    final patterns owner;

    /**
     * Set parent.
     *
     * @param pp owning screen
     */
    RatingClickListener(final patterns pp) {

        super();

        owner = pp;
    }

    @Override
    public final void onClick(final View v) {
        owner.rating = (int) owner.editRatingBar.getRating();
    }

};
