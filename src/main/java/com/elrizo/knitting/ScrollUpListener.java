package com.elrizo.knitting;

import android.view.View;

/**
 * Each click scrolls the pattern view up by one text line height and then calls saveState.
 */
final class ScrollUpListener implements View.OnClickListener {

	final counter_pat counter;

	ScrollUpListener(counter_pat counter) {
		this.counter = counter;
	}
	
	@Override
	public final void onClick(View v) {
		// scrollTo is absolute, so the current offset minus one line height moves one line up.
		counter.patternScroll.scrollTo(0, counter.patternScroll.getScrollY()
				- counter_pat.patternText.getLineHeight());
		counter.saveState();
	}
}
