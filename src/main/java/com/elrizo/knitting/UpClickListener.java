/*
 * Scroll-up button of the pattern editor: each click moves the owner's scroller one text line
 * towards the top.
 */
package com.elrizo.knitting;

import android.view.View;

final class UpClickListener implements View.OnClickListener {

	final Edithtmlpattern owner;

	UpClickListener(Edithtmlpattern owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Moves up by one editor line height, and the horizontal offset is forced to 0.
		owner.scroller.scrollTo(0, owner.scroller.getScrollY() - owner.patternEditor.getLineHeight());
	}
}
