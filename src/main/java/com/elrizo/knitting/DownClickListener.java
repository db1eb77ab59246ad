/*
 * Scrolls the pattern editor's scroller down one step per click, using the editor's current line
 * height as the step size.
 */
package com.elrizo.knitting;

import android.view.View;

final class DownClickListener implements View.OnClickListener {

	final Edithtmlpattern owner;

	DownClickListener(Edithtmlpattern owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Moves down by one editor line height, and the horizontal offset is forced to 0.
		owner.scroller.scrollTo(0, owner.scroller.getScrollY() + owner.patternEditor.getLineHeight());
	}
}
