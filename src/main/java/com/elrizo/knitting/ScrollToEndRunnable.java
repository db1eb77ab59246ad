/*
 * When run, scrolls the scroller held by the owner listener's own owner down to its end.
 */
package com.elrizo.knitting;

import android.view.View;

final class ScrollToEndRunnable implements Runnable {
	final PatternPostClickListener owner;

	ScrollToEndRunnable(final PatternPostClickListener ppcl) {
		owner = ppcl;
	}

	public final void run() {
		owner.owner.scroller.fullScroll(View.FOCUS_DOWN);
	}
}
