/*
 * Adapts an animation's end event to a FinishCallback; start and repeat events do nothing.
 */
package com.elrizo.knitting;

import android.view.animation.Animation;

/**
 * Calls the transition's FinishCallback once, when its exit animation ends.
 */
final class TransitionEndListener implements Animation.AnimationListener {
	final FinishCallback callback;

	TransitionEndListener(final FinishCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// The next step runs only after the last frame, so the exit is seen in full.
		callback.onFinish();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
}
