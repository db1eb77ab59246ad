/*
 * Static pass-throughs to ViewTransition that give the auto screen its own entry point; the
 * callback is handed on unchanged.
 */
package com.elrizo.knitting;

import android.view.View;
import android.view.WindowManager;

/**
 * The auto screen's transitions: the same container turn as ViewTransition's enter and exit.
 */
final class ScreenTransition {
	static void enter(final View view, final WindowManager windowManager) {
		ViewTransition.enter(view, windowManager);
	}

	static void exit(final View view, final WindowManager windowManager, final FinishCallback callback) {
		ViewTransition.exit(view, windowManager, callback);
	}
}
