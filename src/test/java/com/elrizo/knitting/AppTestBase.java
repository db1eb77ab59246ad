/*
 * Base for the Robolectric tests. Before each test it clears static state that main, patterns and
 * the fake media store keep between tests, makes AsyncTask work run inline, creates the pattern
 * folder and writes preferences pointing at it. The static helpers then drive the app as a user
 * would: start main, click a view and idle the main looper so transitions and posted work finish,
 * then build whatever screen was last requested. Other helpers read the latest dialog or toast,
 * and writePdf builds input files with PDFBox for the import tests.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * What the job tests share: the settings a returning user has (jobs.md 0.6), starting `main`,
 * following the screens it starts, dialogs, toasts, and PDFs to import.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Default shared preferences of the test application, the same store the screens open through
	 * PreferenceManager.
	 */
	protected SharedPreferences prefs;
	/** The pattern folder, <external storage>/kpd/knitting. */
	protected File folder;

	/**
	 * The device's media store, which scans a camera's file:// output in when an app for SDK 22
	 * starts it (Robolectric has none). Tests register it with Robolectric.setupContentProvider.
	 */
	public static class MediaStoreHost extends ContentProvider {
		/**
		 * Static, so the provider instance Robolectric creates and the test code share the same
		 * lists, which setUpApp empties before every test. A path's position in images is its id
		 * minus one.
		 */
		static final List<String> images = new ArrayList<String>(), deleted = new ArrayList<String>();

		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// The id is the list size after this add, so ids start at 1 and follow recording
			// order. For example, the third call yields .../media/3.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (images.size() + 1)));
			images.add(path);
			return out;
		}

		/** Images with an id above args[0], newest first. */
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data" });
			// args[0] is the last id already seen. With three images and args {"1"}, the loop adds
			// id 3 then id 2. Null args lists every image, newest first.
			for (int id = images.size(); id > (args == null ? 0 : Integer.parseInt(args[0])); id--)
				cursor.addRow(new Object[] { id, images.get(id - 1) });
			return cursor;
		}

		/**
		 * Records the first argument, or the where clause when there are no arguments, and always
		 * reports one row deleted.
		 */
		public int delete(Uri uri, String where, String[] args) { deleted.add(args == null ? where : args[0]); return 1; }
		public boolean onCreate() { return true; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public String getType(Uri uri) { return null; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Before
	public void setUpApp() {
		// main keeps these in statics, which outlive one test in Robolectric's class loader.
		main.storageVolumes.clear();
		patterns.database = null;
		MediaStoreHost.images.clear();
		MediaStoreHost.deleted.clear();
		// AsyncTask work then runs on the calling thread, so a background job started by a click
		// has finished by the time the click helper returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		folder = new File(Environment.getExternalStorageDirectory(), "kpd/knitting");
		folder.mkdirs();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit rather than apply, so the values are written synchronously before the activity
		// under test reads them.
		prefs.edit().putString("patternfolder", folder.getPath()).putBoolean("kitkatcheck2", true)
				.putBoolean("newlengthupdate", true).putInt("displaybannercount", 0).commit();
	}

	/** Lets posted work and the screen transitions run. */
	protected static void idle() {
		// Runs main-looper tasks due within one simulated second, including delayed posts.
		// Anything scheduled later stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	protected static main startMain() {
		// setup takes the activity through create, start and resume, and idle then runs what those
		// steps queued.
		main home = Robolectric.buildActivity(main.class).setup().get();
		idle();
		return home;
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Starts the screen that `from` asked for, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent from the shadow's queue, so each requested
		// screen can be taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		// The class is loaded from the intent's component name and built with that same intent, so
		// its extras reach the new screen. T is unchecked, so a mismatch surfaces as a
		// ClassCastException at the caller.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Clicks main's button, lets the exit transition end and starts the screen it opens. */
	protected static <T extends Activity> T open(main home, int buttonId) throws ClassNotFoundException {
		click(home, buttonId);
		return next(home);
	}

	protected static AlertDialog dialog() {
		// Casts whatever dialog was shown last. Callers use latestDialog instead when that dialog
		// may not be an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	protected static String title(Dialog dialog) {
		// String.valueOf turns a missing title into the text "null" rather than throwing.
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	protected static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * Writes a PDF whose pages hold the given lines of text, with a small image on the first page
	 * when `withImage` is set.
	 */
	protected static File writePdf(File file, boolean withImage, String... lines) throws IOException {
		file.getParentFile().mkdirs();
		// Everything goes on a single page. The content stream is closed by its own try block
		// before save, so its drawing operations are flushed into the page first.
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				if (withImage) {
					// A 40 by 30 image whose left and right halves get two different fixed
					// colours. It is drawn scaled to 120 by 90 at (50, 600), above the point where
					// the text starts.
					java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30,
							java.awt.image.BufferedImage.TYPE_INT_RGB);
					for (int x = 0; x < 40; x++) {
						for (int y = 0; y < 30; y++) {
							image.setRGB(x, y, x < 20 ? 0xcc2222 : 0x2222cc);
						}
					}
					PDImageXObject xobject = LosslessFactory.createFromImage(document, image);
					content.drawImage(xobject, 50, 600, 120, 90);
				}
				content.beginText();
				content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				// Text starts at (50, 560), and each line moves the baseline 16 units down.
				content.newLineAtOffset(50, 560);
				for (String line : lines) {
					content.showText(line);
					content.newLineAtOffset(0, -16);
				}
				content.endText();
			}
			document.save(file);
		}
		return file;
	}
}
