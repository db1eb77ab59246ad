/*
 * Scroll-to-top button of the pattern editor: each click moves the owner's shared scroller back to
 * its origin.
 */
package com.elrizo.knitting;

import android.view.View;

final class TopClickListener implements View.OnClickListener {

	final Edithtmlpattern owner;

	TopClickListener(Edithtmlpattern owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Moves to the top of the pattern text, and the horizontal offset is forced to 0.
		owner.scroller.scrollTo(0, 0);
	}
}
