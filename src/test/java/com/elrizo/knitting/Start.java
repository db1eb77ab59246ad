/*
 * Resolves the launcher activity from the package manager instead of naming it, and runs it
 * through Robolectric's full lifecycle. It then advances the paused main looper, so that posted
 * start-up work and dialogs appear before anything is read. The window's view tree is then walked
 * for texts and drawn onto one 480×800 bitmap. A dialog that is still showing is walked the same
 * way and drawn inset over it, so the single PNG shows both layers as one screen.
 */
package com.elrizo.knitting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher does (README: "Start the app"): the manifest's MAIN/LAUNCHER intent,
 * then main's own start-up (folder choice, database, Getting Started dialog). Prints the texts on
 * the screen and saves a picture of it to target/start.png. Not a test: surefire runs it only when
 * named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent gives the activity only as a class name, so the class is loaded by
		// reflection. A manifest with no MAIN/LAUNCHER activity gives a null intent and fails
		// here, and asSubclass throws if the class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Robolectric's paused looper runs posted work only when told to, so advancing its clock
		// by two seconds lets delayed posts run before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("== " + activity.getTitle());
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		draw(screen, canvas, 480, 800);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			printTexts(dialogView);
			// The dialog is drawn 24 px in and 80 px down at a width of 432 = 480 − 2×24, so it is
			// centred across the activity, and its height is capped at 640.
			canvas.translate(24, 80);
			draw(dialogView, canvas, 432, 640);
		}
		File out = new File(System.getProperty("user.dir"), "target/start.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("== picture: " + out);
	}

	/**
	 * Measures at exactly width and at most height, then lays out at the measured height, so a
	 * short view keeps its own height rather than being stretched to fill.
	 */
	private static void draw(View view, Canvas canvas, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, width, view.getMeasuredHeight());
		view.draw(canvas);
	}

	private static void printTexts(View view) {
		// Returning here skips the whole subtree, so a visible child of an invisible parent is not
		// printed either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
