/*
 * Jumps the pattern counter's scroll view to the end of the pattern text, then calls the counter's
 * saveState after the move.
 */
package com.elrizo.knitting;

import android.view.View;

final class ScrollBottomClickListener implements View.OnClickListener {

	final counter_pat counter;

	ScrollBottomClickListener(counter_pat counter) {
		this.counter = counter;
	}

	@Override
	public final void onClick(View v) {
		// Moves to the end of the pattern text; ScrollView stops the scroll at the text's bottom.
		// The horizontal offset is forced to 0.
		counter.patternScroll.scrollTo(0, counter_pat.patternText.getHeight());
		counter.saveState();
	}
}
