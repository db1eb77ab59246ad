/*
 * Plays the 3D screen turn for every screen. All public names lead to enter or exit, which differ
 * in angles, fill and callback, and both go through rotate. rotate finds the pivot, builds the
 * animation and starts it on the given view.
 */
package com.elrizo.knitting;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Turns a screen's container about the Y axis with Rotate3dAnimation. Each screen calls it under
 * its own names: the two-argument forms play the entry (90 to 0 degrees, coming in from depth),
 * the three-argument forms play the exit (0 to 90 degrees, going out to depth) and then call the
 * callback's onFinish(), which starts the next screen or finishes this one.
 */
final class ViewTransition {
	/**
	 * The aliases differ only in name; each passes its arguments straight to enter or exit, so
	 * changing those two changes every screen.
	 */
	static void show(final View view, final WindowManager windowManager) {
		enter(view, windowManager);
	}

	static void show(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void animate(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void animateIn(final View view, final WindowManager windowManager) {
		enter(view, windowManager);
	}

	static void animateOut(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void applyTransition(final View view, final WindowManager windowManager) {
		enter(view, windowManager);
	}

	static void applyTransition(final View view, final WindowManager windowManager,
			final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void playEnterAnimation(final View view, final WindowManager windowManager) {
		enter(view, windowManager);
	}

	static void playExitAnimation(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void run(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	static void runTransition(final View view, final WindowManager windowManager, final FinishCallback callback) {
		exit(view, windowManager, callback);
	}

	/**
	 * The entry attaches no listener and keeps no fill, so the view draws normally again once it
	 * ends.
	 */
	static void enter(final View view, final WindowManager windowManager) {
		rotate(view, windowManager, 90.0f, 0.0f, false, null);
	}

	/**
	 * Only the exit passes reverse as true and a callback, so only exits can trigger the next
	 * screen.
	 */
	static void exit(final View view, final WindowManager windowManager, final FinishCallback callback) {
		rotate(view, windowManager, 0.0f, 90.0f, true, callback);
	}

	private static void rotate(final View view, final WindowManager windowManager, final float fromDegrees,
			final float toDegrees, final boolean reverse, final FinishCallback callback) {
		// The pivot is the view's own centre, for example 540,960 for a 1080x1920 container.
		float centerX = view.getWidth() / 2.0f;
		float centerY = view.getHeight() / 2.0f;
		// On the first resume the view has not been laid out yet, so the display gives the centre.
		if (centerX == 0 || centerY == 0) {
			final DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			centerX = metrics.widthPixels / 2.0f;
			centerY = metrics.heightPixels / 2.0f;
		}
		final Rotate3dAnimation animation = new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, reverse);
		// Every turn lasts 300 ms, so an exit followed by the next screen's entry takes 600 ms.
		animation.setDuration(300);
		// The exit keeps its last frame, so the old screen does not flash back before the next
		// one shows; the next entry animation replaces it.
		animation.setFillAfter(reverse);
		// Entry forms pass null here, so they never get a listener.
		if (callback != null) {
			animation.setAnimationListener(new TransitionEndListener(callback));
		}
		view.startAnimation(animation);
	}
}
