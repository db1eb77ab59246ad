/*
 * Exercises the main screen's options menu under Robolectric: each test starts main, clicks a menu
 * item by id, presses dialog buttons and checks toasts, started intents, preferences, database
 * rows and pattern-folder files. Backup copies the database and a serialized preference map into
 * the pattern folder, and the restore tests depend on a backup made earlier in the same test.
 * Store and web links are checked both with intents free to start and with activity checking on,
 * where only resolved intents can open. Counters and file dates set before startMain drive the
 * startup prompts for backup, rating and the banner.
 */
package com.elrizo.knitting;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/** The main options menu: help, backup, restore, gallery images, rate, share, Pro, reset, banner. */
public class OptionsMenuTest extends AppTestBase {

	/**
	 * Millisecond spans used to backdate the backup file.
	 */
	private static final long HOUR = 60 * 60 * 1000L, DAY = 24 * HOUR;

	private static void menu(main home, int id) {
		// idle lets the dialogs and toasts that the menu handler posts appear.
		shadowOf(home).clickMenuItem(id);
		idle();
	}

	private static long addPattern(SQLiteDatabase db, String name, String file) {
		ContentValues row = new ContentValues();
		row.put("name", name);
		row.put("thefile", file);
		for (String column : new String[] { "garment", "wooltype", "needles", "notes", "gender" }) {
			row.put(column, ""); // as the import leaves them
		}
		// insert returns the new row id, which names extracted image files.
		return db.insert("patterns", null, row);
	}

	private static String nextUri(main home) {
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent.getDataString();
	}

	/** Lets only the given web page open, as a device with a browser and no store app would. */
	private static void onlyBrowserFor(String uri) {
		// With checkActivities on, only intents the package manager resolves can start; one
		// ResolveInfo for a VIEW of this uri makes it the only link that opens, and null leaves
		// nothing resolvable.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		if (uri != null) {
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
		}
	}

	/** Restore, Pick File, Locate, then the folder browser from external storage down the path, and Select. */
	private static void pickBackupFolder(main home, String... path) {
		// Menu item 5 is restore: neutral picks a file, positive opens the folder browser, and
		// PatternFolderTest.browseAndSelect walks it.
		menu(home, 5);
		press(dialog(), BUTTON_NEUTRAL);
		assertEquals("Pick a backup file to restore from", title(dialog()));
		press(dialog(), BUTTON_POSITIVE);
		PatternFolderTest.browseAndSelect(path);
	}

	@Test
	public void helpShowsDeviceFolderAndStorageAndOpensTheOnlinePages() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(folder, 1000, 500, 400); // 4 KB blocks: 1600 KB of 4000 KB free
		main home = startMain();
		// Startup shows a getting-started dialog whose negative button opens the online help.
		press(dialog(), BUTTON_NEGATIVE); // Getting Started: On-Line Help
		assertEquals("http://docs.example/p/kpd-advanced-help.html", nextUri(home));
		menu(home, 3);
		AlertDialog help = dialog();
		assertEquals("Help", title(help));
		String text = message(help);
		assertTrue(text.startsWith("Device: " + Build.MANUFACTURER + " - " + Build.MODEL + "\n\nKPD Version: Version 1.0"));
		assertTrue(text.contains("KPD is using " + folder + " to store your patterns."));
		// 400 of 1000 blocks available gives 40.0%, while the KB amounts are shown rounded to
		// whole MB.
		assertTrue(text.contains("Available storage:\n2MB of 4MB (40.0%)\n"));
		press(help, BUTTON_NEGATIVE);
		assertEquals("http://developer.example/p/kpd-advanced-help.html", nextUri(home));
		// Items 11 and 13 open further help and forum pages.
		menu(home, 11);
		assertEquals("http://kpd-help.example/p/kpd-advanced-help.html", nextUri(home));
		menu(home, 13);
		assertTrue(nextUri(home).startsWith("http://kpd-forum.example/"));

		// Now nothing resolves, so the same item toasts an error.
		onlyBrowserFor(null);
		menu(home, 11);
		assertEquals("Error opening web browser!", toast());
	}

	@Test
	public void backsUpTheDatabaseAndPreferencesIntoThePatternFolder() throws Exception {
		main home = startMain();
		addPattern(main.database, "Hat", "hat.pdf");
		addPattern(main.database, "Sock", "sock.pdf");
		menu(home, 4);
		// Confirming copies knitdb byte for byte to backupknitdb and serializes the preferences,
		// pattern folder included, as a Map into backupknitprefs.
		press(dialog(), BUTTON_POSITIVE);
		File backup = new File(folder, "backupknitdb");
		assertEquals("Database successfully copied to:\n" + backup, toast());
		assertEquals(home.getDatabasePath("knitdb").length(), backup.length());
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(2, DatabaseUtils.queryNumEntries(copy, "patterns"));
		copy.close();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(folder, "backupknitprefs")))) {
			assertEquals(folder.getPath(), ((Map<?, ?>) in.readObject()).get("patternfolder"));
		}
		// The live database must still be open after the copy.
		assertTrue(main.database.isOpen());

		// A folder standing where the backup goes can't be written over.
		backup.delete();
		// Opening the path for writing fails with FileNotFoundException, which the toast reports.
		new File(backup, "x").mkdirs();
		menu(home, 4);
		press(dialog(), BUTTON_POSITIVE);
		assertTrue(toast().startsWith("Error copying database!\njava.io.FileNotFoundException"));
		assertTrue(main.database.isOpen());
	}

	@Test
	public void remindsToBackUpWhenMoreThanFivePatternsAndNoRecentBackup() {
		// Six patterns are written before main starts, one more than five.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (int i = 0; i < 6; i++) {
			addPattern(db, "P" + i, i + ".pdf");
		}
		db.close();
		startMain();
		AlertDialog reminder = dialog();
		assertEquals("Backup KPD Database & Preferences", title(reminder));
		assertEquals("The KPD database has never been backed up, would you like to back it up now?", message(reminder));
		press(reminder, BUTTON_POSITIVE);
		File backup = new File(folder, "backupknitdb");
		assertTrue(toast().startsWith("Database successfully copied"));
		assertTrue(backup.exists() && new File(folder, "backupknitprefs").exists());

		startMain();
		// dialog() still returns the old reminder, showing that this start made no new dialog.
		assertSame("a fresh backup asks nothing", reminder, dialog());
		long now = System.currentTimeMillis();
		// At 15 days, 3 hours and a minute the message gives days and whole hours; at 14 days and
		// a minute the hours part is dropped.
		backup.setLastModified(now - 15 * DAY - 3 * HOUR - 60000);
		startMain();
		assertTrue(message(dialog()).startsWith("It's been 15 days & 3 hours since the last KPD backup"));
		backup.setLastModified(now - 14 * DAY - 60000);
		startMain();
		assertTrue(message(dialog()).startsWith("It's been 14 days since the last KPD backup"));
	}

	@Test
	public void restoresTheBackedUpDatabaseAndPreferences() {
		main home = startMain();
		menu(home, 5);
		AlertDialog restore = dialog();
		press(restore, BUTTON_POSITIVE);
		// With no backup, the restore names the file it looked for.
		assertTrue(toast().startsWith("No knitting backup file found in folder:\n" + new File(folder, "backupknitdb")));

		for (int i = 0; i < 3; i++) {
			addPattern(main.database, "P" + i, i + ".pdf");
		}
		// Patterns and a preference are backed up and then changed, so the restore can be seen to
		// bring both back.
		prefs.edit().putString("garments", ",Socks").commit();
		menu(home, 4);
		press(dialog(), BUTTON_POSITIVE);
		main.database.delete("patterns", null, null);
		prefs.edit().putString("garments", ",Hats").commit();

		menu(home, 5);
		// The menu shows the same restore dialog object again, so the earlier reference can still
		// be pressed.
		press(restore, BUTTON_POSITIVE);
		assertEquals("Database restored successfully!", toast());
		assertEquals(3, DatabaseUtils.queryNumEntries(main.database, "patterns"));
		// The restore refreshes the pattern count button, starts main again and finishes the old
		// instance.
		assertEquals("3 My Patterns", main.listPatternsButton.getText().toString());
		assertEquals(",Socks", prefs.getString("garments", ""));
		assertEquals(main.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void restoreKeepsThePreferencesWhenTheBackupHoldsAForeignClass() throws Exception {
		main home = startMain();
		addPattern(main.database, "Hat", "hat.pdf");
		menu(home, 4);
		press(dialog(), BUTTON_POSITIVE);
		// A map that also holds a java.util.Date overwrites the preference backup; the restore
		// still brings back the database but leaves the preferences as they were.
		HashMap<String, Object> foreign = new HashMap<String, Object>();
		foreign.put("garments", ",Hats");
		foreign.put("when", new Date());
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, "backupknitprefs")))) {
			out.writeObject(foreign);
		}
		prefs.edit().putString("garments", ",Socks").commit();
		main.database.delete("patterns", null, null);
		menu(home, 5);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Database restored successfully!", toast());
		assertEquals(1, DatabaseUtils.queryNumEntries(main.database, "patterns"));
		assertEquals(",Socks", prefs.getString("garments", ""));
	}

	@Test
	public void picksABackupFromAnotherKnittingFolder() {
		main home = startMain();
		addPattern(main.database, "Hat", "hat.pdf");
		addPattern(main.database, "Sock", "sock.pdf");
		menu(home, 4);
		press(dialog(), BUTTON_POSITIVE);
		// The backup is moved to a separate knitting folder under external storage, and the live
		// patterns are cleared.
		File other = new File(Environment.getExternalStorageDirectory(), "other/knitting");
		other.mkdirs();
		assertTrue(new File(folder, "backupknitdb").renameTo(new File(other, "backupknitdb")));
		main.database.delete("patterns", null, null);

		// The parent folder is rejected outright, and kpd/knitting is rejected because its backup
		// has been moved away.
		pickBackupFolder(home, "other");
		assertEquals("Error, the folder picked is not a 'Knitting Patterns Database' folder!", toast());
		pickBackupFolder(home, "kpd", "knitting");
		assertEquals("Error, the folder picked does not contain a backup!", toast());
		// a backup gone before the restore is confirmed: the error shows and the database stays open
		pickBackupFolder(home, "other", "knitting");
		// Renaming within the same folder keeps the file so it can be put back for the next
		// attempt.
		File backup = new File(other, "backupknitdb"), away = new File(other, "away");
		assertTrue(backup.renameTo(away));
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Error, Make sure you created the backup with the latest KPD version.", toast());
		assertEquals(0, DatabaseUtils.queryNumEntries(main.database, "patterns"));
		assertTrue(away.renameTo(backup));
		pickBackupFolder(home, "other", "knitting");
		AlertDialog confirm = dialog();
		assertEquals("Restore - Confirm Update KPD Folder Location", title(confirm));
		// Confirming restores the two patterns and switches the pattern folder, in the preference
		// and in main.patternFolder, to the picked folder, then restarts main.
		press(confirm, BUTTON_POSITIVE);
		assertEquals("Restore successful!", toast());
		assertEquals(2, DatabaseUtils.queryNumEntries(main.database, "patterns"));
		assertEquals(other.getPath(), prefs.getString("patternfolder", ""));
		assertEquals(other.getPath(), main.patternFolder);
		assertEquals(main.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void extractsGalleryImagesFromEveryPatternPdf() throws Exception {
		main home = startMain();
		// writePdf from the base class builds the two readable PDFs, and b.pdf is an empty file
		// that can't be read.
		writePdf(new File(folder, "a.pdf"), true, "Bobble Hat");
		writePdf(new File(folder, "c.pdf"), true, "Cabled Scarf");
		new FileOutputStream(new File(folder, "b.pdf")).close(); // can't be read
		long a = addPattern(main.database, "A", "a.pdf");
		long b = addPattern(main.database, "B", "b.pdf");
		long c = addPattern(main.database, "C", "c.pdf");
		// No pattern row matches 99.jpg, so it is deleted, while MyYarns_ photos are kept.
		File stale = new File(folder, "99.jpg"), yarn = new File(folder, "MyYarns_2.jpg");
		stale.createNewFile();
		yarn.createNewFile();
		// Item 8 names each image after its pattern's row id, and the count includes only the two
		// readable PDFs.
		menu(home, 8);
		AlertDialog extract = dialog();
		assertEquals("Extract pattern images from PDF files.", title(extract));
		press(extract, BUTTON_POSITIVE);
		assertEquals("2 images extracted.", toast());
		assertTrue(new File(folder, a + ".jpg").length() > 0);
		assertTrue(new File(folder, c + ".jpg").length() > 0);
		assertFalse(new File(folder, b + ".jpg").exists());
		assertFalse(stale.exists());
		assertTrue(yarn.exists());
	}

	@Test
	public void ratesTheAppInTheStoreOrPutsTheNagOff() {
		main home = startMain();
		prefs.edit().putInt("ratedcount", 9).commit();
		menu(home, 1);
		AlertDialog rate = dialog();
		assertEquals("Android Market Rate App", title(rate));
		// Not Now sets the counter back to 1 without marking the app rated, and the next click
		// shows the same dialog object again.
		press(rate, BUTTON_NEGATIVE); // Not Now
		assertEquals(1, prefs.getInt("ratedcount", 0));
		assertNull(prefs.getString("rated", null));
		menu(home, 1);
		// Rate It opens this package's store page and stores rated as the string "true".
		press(rate, BUTTON_POSITIVE);
		assertEquals("market://details?id=com.elrizo.knitting", nextUri(home));
		assertEquals("true", prefs.getString("rated", ""));
	}

	@Test
	public void nagsForARatingAfterMoreThanTenPatternSaves() throws Exception {
		main home = startMain();
		addPattern(main.database, "Hat", "hat.pdf");
		// With the counter at 10, the next save is the one that shows the nag.
		prefs.edit().putInt("ratedcount", 10).commit();
		patterns list = open(home, R.id.listpatterns);
		AlertDialog nag = savePattern(list);
		assertEquals("Please take a moment to rate Knitting Patterns Db - thank you.", message(nag));
		press(nag, BUTTON_NEGATIVE); // Not Now
		assertEquals(1, prefs.getInt("ratedcount", 0));
		// After Not Now the counter restarts at 1, so one more save ends with no dialog showing.
		assertFalse("no nag after one more save", savePattern(list).isShowing());

		prefs.edit().putInt("ratedcount", 10).commit();
		press(savePattern(list), BUTTON_POSITIVE); // Rate It
		assertEquals("market://details?id=com.elrizo.knitting", shadowOf(list).getNextStartedActivity().getDataString());
		assertEquals("true", prefs.getString("rated", ""));
	}

	/** Taps the first pattern, Edit, Save; returns the latest dialog. */
	private static AlertDialog savePattern(patterns list) {
		// idle after each click lets the next dialog appear before its button is used.
		shadowOf(list.getListView()).performItemClick(0);
		idle();
		dialog().findViewById(R.id.patterns_dialog_edit).performClick();
		idle();
		press(dialog(), BUTTON_POSITIVE); // Save
		return dialog();
	}

	@Test
	public void storeLinksFallBackToTheWebPageWithoutAStoreApp() {
		main home = startMain();
		// Only the https page resolves, so both rate and Pro fall back from the market uri to it.
		onlyBrowserFor("https://play.google.com/store/apps/details?id=com.elrizo.knitting");
		menu(home, 1);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.elrizo.knitting", nextUri(home));
		onlyBrowserFor("https://play.google.com/store/apps/details?id=com.example.knittingpro");
		menu(home, 12);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.knittingpro", nextUri(home));
	}

	@Test
	public void sharesTheAppThroughANewChooserEachTime() {
		main home = startMain();
		// Menu item 2 wraps a plain-text send in a chooser, and a second click builds a new
		// chooser.
		menu(home, 2);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Knitting Patterns Db", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Great Knitting Patterns Database by PURLWISE", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Try this Android app"));
		menu(home, 2);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void opensTheProVersionAndDonatePages() {
		main home = startMain();
		// Item 12 opens the Pro app's store page.
		menu(home, 12);
		assertEquals("market://details?id=com.example.knittingpro", nextUri(home));
		menu(home, 6);
		AlertDialog info = dialog();
		assertEquals("Information", title(info));
		assertTrue(message(info).contains("KPD is using " + folder + " to store your patterns."));
		// Donate stores donated as "true" and opens a payment web page, while Pro opens the same
		// store page as item 12.
		press(info, BUTTON_NEUTRAL); // Donate
		assertEquals("true", prefs.getString("donated", ""));
		assertTrue(nextUri(home).startsWith("https://www.paypal.com/"));
		menu(home, 6);
		press(info, BUTTON_POSITIVE); // Pro
		assertEquals("market://details?id=com.example.knittingpro", nextUri(home));

		// With nothing resolvable, the store link ends in a toast.
		onlyBrowserFor(null);
		menu(home, 12);
		assertEquals("Cannot open Google Play store!", toast());
	}

	@Test
	public void resetsOnlyTheTickedDefaultValues() {
		prefs.edit().putString("garments", ",Socks").putString("genders", ",Kid").commit();
		main home = startMain();
		// Item 10 warns first, and its positive button opens a multi-choice list of value groups.
		menu(home, 10);
		AlertDialog warning = dialog();
		assertEquals("Reset Default Values", title(warning));
		press(warning, BUTTON_POSITIVE);
		AlertDialog choose = dialog();
		assertEquals("Select the Default Values you want to reset?", title(choose));
		// With nothing ticked, no preference changes.
		press(choose, BUTTON_POSITIVE); // nothing ticked
		assertEquals(",Socks", prefs.getString("garments", null));

		menu(home, 10);
		press(warning, BUTTON_POSITIVE);
		choose = dialog();
		// Ticking Garments removes that key entirely and leaves genders.
		shadowOf(choose).clickOnItem(1); // Garments
		press(choose, BUTTON_POSITIVE);
		assertFalse(prefs.contains("garments"));
		assertEquals(",Kid", prefs.getString("genders", null));
	}

	@Test
	public void showsTheFreeAppsBannerOnlineAndAsksForAConnectionOffline() {
		main home = startMain();
		// Item 14 loads the banner page into bannerWebView with an extra query parameter and a
		// no-cache header.
		menu(home, 14);
		WebView web = home.bannerWebView;
		ShadowWebView shadow = shadowOf(web);
		String url = shadow.getLastLoadedUrl();
		assertTrue(url.startsWith("http://banners.example/banner/banner.html?unused="));
		assertEquals("no-cache", shadow.getLastAdditionalHttpHeaders().get("Cache-Control"));
		WebViewClient client = shadow.getWebViewClient();
		// The client callbacks are called directly: page start shows progressDialog, and page
		// finish hides it and shows a dialog holding the web view.
		client.onPageStarted(web, url, null);
		assertTrue(home.progressDialog.isShowing());
		client.onPageFinished(web, url);
		assertFalse(home.progressDialog.isShowing());
		assertTrue(latestDialog().isShowing());
		assertNotNull("the page shows in the dialog", web.getParent());
		// Store web links from the banner are rewritten to the market scheme with the same id.
		client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=x");
		assertEquals("market://details?id=x", nextUri(home));

		// With no active network, the item toasts instead of loading.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		menu(home, 14);
		assertEquals("Internet connection required!", toast());
	}

	@Test
	public void bannerComesOnEverySixteenthStartAndStaysSilentOffline() {
		// Each startMain raises the counter by one: at 15 no banner is made, and at 16 it shows
		// and the counter resets to 0.
		prefs.edit().putInt("displaybannercount", 14).commit();
		assertNull(startMain().bannerWebView); // count 15
		main home = startMain(); // count 16
		assertNotNull(home.bannerWebView);
		assertEquals(0, prefs.getInt("displaybannercount", -1));

		// When the sixteenth start comes with no network, the banner is skipped with no toast.
		prefs.edit().putInt("displaybannercount", 15).commit();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home = startMain();
		assertNull(home.bannerWebView);
		assertNull(toast());
	}
}
