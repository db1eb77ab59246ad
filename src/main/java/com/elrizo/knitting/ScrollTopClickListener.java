/*
 * Returns the pattern counter's scroll view to the top, then calls the counter's saveState.
 */
package com.elrizo.knitting;

import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener {

	final counter_pat counter;

	ScrollTopClickListener(counter_pat counter) {
		this.counter = counter;
	}

	@Override
	public final void onClick(View v) {
		// Moves to the top of the pattern text, and the horizontal offset is forced to 0.
		counter.patternScroll.scrollTo(0, 0);
		counter.saveState();
	}
}
