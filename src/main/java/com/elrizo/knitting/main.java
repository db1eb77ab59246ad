/*
 * Runs the app's home screen. It chooses and remembers an external folder for pattern files, opens
 * the shared SQLite database, seeds default keyword lists into preferences, runs one-time data
 * repairs guarded by preference flags, and wires each home button to a listener object that
 * receives this activity. Options-menu items become dialog ids through showDialog, and
 * onCreateDialog either builds a confirmation dialog whose buttons hand off to listener classes or
 * starts an intent directly. onCreate assigns the static fields database, prefs and patternFolder
 * before initApp and the storage helpers read them. File helpers copy, collect and delete folder
 * trees and back up and restore preferences through Java serialization, and extractPatternImage
 * saves one scaled JPEG per pattern into the pattern folder and registers it with the media store.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public class main extends Activity {
	/**
	 * Button references are static, so they hold the buttons most recently bound by initApp,
	 * shared by every instance of this activity.
	 */
	static Button myYarnsButton, myNeedlesButton, listPatternsButton, searchPatternsButton, referenceButton,
			statsButton, chartGarmentButton, chartWoolButton, chartGenderButton, abbreviationsButton,
			calculatorsButton, counterButton, needleSizeButton, bbButton, sizeGuidesButton, kpdWebButton;
	/**
	 * Opened in initApp through DatabaseHelper and closed in onBackPressed; being public and
	 * static, it can be reached from other classes without a reference to this activity.
	 */
	public static SQLiteDatabase database;
	/**
	 * Default shared preferences, assigned in onCreate before the editor is made from it; keys
	 * such as patternfolder and the one-time repair flags live here.
	 */
	public static SharedPreferences prefs;
	static Button myNotesButton;
	/**
	 * Used by getStorageRoots to split an absolute path into its segments at each slash.
	 */
	private static final Pattern slashPattern = Pattern.compile("/");
	/**
	 * Whitelist checked by restorePreferences: while a backup is read, any serialized class whose
	 * name is not in this set makes deserialization fail with InvalidClassException.
	 */
	private static final Set<String> PREFERENCE_CLASSES = new HashSet<String>(Arrays.asList("java.util.HashMap",
			"java.util.HashSet", "java.lang.String", "java.lang.Boolean", "java.lang.Float", "java.lang.Integer",
			"java.lang.Long", "java.lang.Number"));
	/**
	 * Candidate storage folders as IdNamePair entries built from free bytes and a path; onCreate
	 * and initApp append to it, sort it and take the first entry as the pattern folder.
	 */
	static ArrayList storageVolumes = new ArrayList();
	/**
	 * Filled while extractPatternImage walks the pages of a file; it is cleared at the start of
	 * each call and read back as PatternEntry items.
	 */
	static ArrayList pageImages = new ArrayList();
	/**
	 * formatStorageSize writes storageSizeValue and storageSizeUnit as side effects, so callers
	 * must read them straight after each call; patternFolder is the path that holds pattern files,
	 * extracted images and the database backup.
	 */
	static String storageSizeValue = "", storageSizeUnit = "", patternFolder = "";
	ProgressBar progressBar;
	Cursor cursor;
	org.achartengine.b.a chartDataset;
	org.achartengine.c.a chartRenderer;
	private AdView adView;
	FolderBrowser firstPatternLoader;
	FolderBrowser secondPatternLoader;
	WebView bannerWebView;
	/**
	 * Set by loadBanner as the inverse of its argument: false when the banner load came from the
	 * launch counter in initApp, true when it came from the menu.
	 */
	Boolean bannerDisabled = true;
	ProgressDialog progressDialog, loadingDialog;
	String appVersion, pendingText = "";
	/**
	 * Editor shared by onCreate and initApp; each group of puts ends with commit so the values are
	 * written before the next step reads prefs.
	 */
	SharedPreferences.Editor prefsEditor;
	int selectedIndex = 0;
	String storageSummary = "";
	boolean importing = false;
	public String chosenFolder = "";
	boolean firstRun = true;
	int savedImageCount = 0;
	/**
	 * Holds the object built from the temporary file path in extractPatternImage so both of its
	 * loops can reach it.
	 */
	com.a.b.e.ej pdfDocument = null;
	/**
	 * Set the first time the backup reminder in initApp is considered, so it is not evaluated
	 * again for the same activity instance.
	 */
	boolean backupPrompted = false;
	String patternTitle = "";
	boolean working = false;
	/**
	 * Shown both in the Help dialog (id 3) and in the Getting Started dialog that initApp raises
	 * when the patterns table is empty.
	 */
	String helpText = "Use KPD to categorise knitting patterns saved in Acrobat PDF format.\n"
			+ "\n"
			+ "Press the 'Download Patterns' button to open KPD's web browser. Search the web and "
			+ "when you click on a link that contains a pdf file it will download it directly into "
			+ "the KPD folder named 'knitting' in your external memory as shown above.\n"
			+ "Then press the 'Import Patterns' button to add the downloaded patterns to the KPD database.\n"
			+ "\n"
			+ "The PDF file-name is used as the name for the pattern and is prefixed with an (*)asterisk "
			+ "so that new patterns will be identifiable and shown at the top of the patterns list.\n"
			+ "\n"
			+ "Press the 'My Patterns' button to list the patterns. When you press a pattern you get "
			+ "the options to View the PDF Pattern, Edit the database entry or Delete the pattern from "
			+ "the database and external storage.\n"
			+ "\n"
			+ "In Edit you can change the database fields for: "
			+ "Pattern name, Gender, Garment Type, Yarn Type, Yarn Weight & Length, Knitting Needles, Gauge, "
			+ "Rating and Notes.\n"
			+ "\n"
			+ "When entering values for Weights or Lengths use a numeric value that represents a unit of "
			+ "measurement of your choice (ie ounces, grams / yards, meters), then use that same unit "
			+ "throughout KPD for Weights or Lengths.\n"
			+ "\n"
			+ "Once you have updated a few patterns you will be able to use the Filter option in list view "
			+ "to filter the patterns by those fields.\n"
			+ "For example, if you wanted to knit a JUMPER for a BABY and you only had 150 grams of 4Ply WOOL "
			+ "and size 11 NEEDLES then you can use Filter to only show you the PDF patterns that meet those "
			+ "requirements.\n"
			+ "\n"
			+ "Getting Patterns not in PDF format or from a PC.\n"
			+ "\n"
			+ "Many Internet knitting patterns are already in PDF format but for those that are not "
			+ "you can use the 'Page2PDF' option when browsing patterns from the options menu.\n"
			+ "When transferring pdf patterns from a PC, copy them into the KPD 'knitting' folder "
			+ "using a file browser app like 'ES File Explorer'.\n" + "\n" + "Backup & Restore\n" + "\n"
			+ "The live knitting patterns database is stored in your devices internal memory "
			+ "where it cannot be accessed. Using the Backup option you can make a copy of the "
			+ "database and preferences file to your external memory where it can be accessed "
			+ "and either restored or copied onto another device.\n"
			+ "For example if you purchased a new phone or replaced your external memory you "
			+ "would make a copy using the backup option on the old phone, then copy the 'knitting' "
			+ "folder containing all the pdf files and the database backup and preferences file onto "
			+ "the new phone / memory card. Then after installing this App on the new phone you would "
			+ "use the Restore option to import all your patterns without having to re-input all the "
			+ "data again.\n" + "\n" + "Auto Complete\n" + "\n"
			+ "When editing a new pattern (prefixed with an asterisk *) you have the option to let the app "
			+ "automatically complete some of the edit fields.\n"
			+ "It does this by reading the PDF file to try and match specific words and phrases. "
			+ "Depending on how large the PDF pattern file is there may be a small delay in opening "
			+ "the editor but should save significant time instead of having to read the pattern manually.\n"
			+ "\n"
			+ "Below the edit button is a check-box and the text, 'Enable auto complete'. "
			+ "When un-checked the editor will open without reading the PDF pattern.\n"
			+ "\n"
			+ "When 'auto complete' matches keywords in the PDF pattern the results may not be 100% accurate and "
			+ "is dependent on the particular patterns text.\n"
			+ "\n"
			+ "Note the 'auto complete' action only executes when opening the editor when the pattern is new "
			+ "(prefixed with a asterisk). Once the pattern name is saved without an asterisk 'auto complete' "
			+ "does not execute again to prevent overwriting your selections.\n"
			+ "\n"
			+ "You can customise the matches by adding / editing key words in the 'auto complete settings' section. "
			+ "You can access this via the 'categories' menu and then by touching one of the categories and selecting "
			+ "'auto complete settings'.\n" + "\n" + "For detailed help visit the on-line help pages.\n";
	/**
	 * The same object as this, kept as a Context so the menu branches can start browser intents
	 * and show toasts through it.
	 */
	final Context appContext = this;
	int importedCount = 0;
	/**
	 * Accumulator for collectPdfFiles; that method only appends, so callers clear it before a new
	 * walk, as the folder migration in initApp does.
	 */
	List pdfFiles = new ArrayList();
	/**
	 * Palette of series colours; buildChartRenderer turns each entry into one child renderer in
	 * array order, and shuffleArray can reorder it in place beforehand.
	 */
	int[] chartColors = ( new int[] {
			Color.parseColor("#8FFF6F"), Color.parseColor("#0066CC"), Color.parseColor("#CCCCFF"),
			Color.parseColor("#00CCFF"), Color.parseColor("#CCFFCC"), Color.parseColor("#FFFF99"),
			Color.parseColor("#CC99FF"), Color.parseColor("#FFCC99"), Color.parseColor("#FFCC00"),
			Color.parseColor("#FF9900"), Color.parseColor("#339966"), Color.parseColor("#993366"),
			Color.parseColor("#99CC00"), Color.parseColor("#3366FF"), Color.parseColor("#CCFFFF"),
			Color.parseColor("#FF6600"), Color.parseColor("#FFE4E1"), Color.parseColor("#F4A460"),
			Color.parseColor("#FF1493"), Color.parseColor("#DCDCDC"), Color.parseColor("#A9A9A9"),
			Color.parseColor("#F0F8FF"), Color.parseColor("#F5FFFA"), Color.parseColor("#D2B48C"),
			Color.parseColor("#D2691E"), Color.parseColor("#F5DEB3"), Color.parseColor("#FFE4C4"),
			Color.parseColor("#DDA0DD"), Color.parseColor("#4B0082"), Color.parseColor("#8A2BE2"),
			Color.parseColor("#87CEFA"), Color.parseColor("#66CDAA"), Color.parseColor("#00FA9A"),
			Color.parseColor("#008000"), Color.parseColor("#9ACD32"), Color.parseColor("#F0E68C"),
			Color.parseColor("#DAA520"), Color.parseColor("#FF8C00"), Color.parseColor("#FF4500"),
			Color.parseColor("#FA8072"), Color.parseColor("#FF6347"), Color.parseColor("#000080"),
			Color.parseColor("#008080"), Color.parseColor("#800080"), Color.parseColor("#008000"),
			Color.parseColor("#808000"), Color.parseColor("#800000"), Color.parseColor("#808080"),
			Color.parseColor("#C0C0C0"), Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"),
			Color.parseColor("#FFFF00"), Color.parseColor("#0000FF"), Color.parseColor("#00FF00"),
			Color.parseColor("#FF0000")
	} );

	/**
	 * Adds one child renderer per colour in the order given, so series i takes colors[i]; the four
	 * calls after the loop run once on the parent after all children have been added.
	 */
	protected static org.achartengine.c.a buildChartRenderer(int[] colors) {
		org.achartengine.c.a renderer = new org.achartengine.c.a();
		for (int color : colors) {
			org.achartengine.c.b r = new org.achartengine.c.b();
			r.a(color);
			renderer.a(r);
		}
		renderer.c();
		renderer.i();
		renderer.o();
		renderer.l();
		return renderer;
	}

	// Shuffles the array in place
	static void shuffleArray(int[] array) {
		// Fisher–Yates walk from the last index down: each slot swaps with a random index in 0..i,
		// so every permutation is equally likely. For length 3, i=2 draws from 0..2, i=1 from
		// 0..1, and at i=0 the element swaps with itself.
		Random random = new Random();
		for (int i = array.length - 1; i >= 0; i--) {
			int index = random.nextInt(i + 1);
			int swap = array[index];
			array[index] = array[i];
			array[i] = swap;
		}
	}

	@Override
	protected void onPause() {
		// The ad view stays null until initApp looks it up, so pause is skipped if the activity is
		// paused before that.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		// The container transition runs on every resume, including the first one after onCreate.
		ViewTransition.show(findViewById(R.id.container), getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (progressBar.getVisibility() != View.VISIBLE) // don't exit while work is in progress
		{
			if (cursor != null) // if cursor was opened then close it
			{
				cursor.close();
			}
			if (database != null) // if db was opened then close it
			{
				database.close();
			}
			Intent i = new Intent(getApplicationContext(), main.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Back is not passed to super.onBackPressed; the transition is given a
			// MainFinishListener for this activity instead, after the cursor and shared database
			// have been closed.
			ViewTransition.show(findViewById(R.id.container), getWindowManager(), new MainFinishListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// The ad view is destroyed after the superclass teardown; it is null when initApp never
		// looked it up.
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Sums the byte lengths of all files under directory, descending into each subdirectory.
	 * Example: a folder with a 2,000-byte file and a subfolder holding a 500-byte file gives
	 * 2,500.
	 */
	private static long folderSize(File directory) {
		long length = 0;
		for (File file : directory.listFiles()) {
			if (file.isFile()) {
				length += file.length();
			} else {
				length += folderSize(file);
			}
		}
		return length;
	}

	/**
	 * Only MEDIA_MOUNTED counts; read-only, shared or removed media all give false.
	 */
	private static boolean isExternalStorageMounted() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = true;
		}
		return mExternalStorageAvailable;
	}

	/**
	 * Free space of the volume holding patternFolder, formatted by formatStorageSize; any StatFs
	 * failure leaves the text as unavailable, which updateStorageInfo tests for by string
	 * comparison.
	 */
	private static String getAvailableStorage() {
		String availableText = "unavailable";
		if (isExternalStorageMounted()) {
			File path = new File(patternFolder);
			try {
				StatFs stat = new StatFs(path.getPath());
				// Block size is held as a long so the product with the block count is computed in
				// 64-bit arithmetic rather than int.
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				availableText = formatStorageSize(availableBlocks * blockSize);
			} catch (Throwable e) {
			}
		}
		return availableText;
	}

	/**
	 * Same steps as getAvailableStorage but with the total block count, so the result is the size
	 * of the whole volume.
	 */
	private static String getTotalStorage() {
		String availableText = "unavailable";
		if (isExternalStorageMounted()) {
			File path = new File(patternFolder);
			try {
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long totalBlocks = stat.getBlockCount();
				availableText = formatStorageSize(totalBlocks * blockSize);
			} catch (Throwable e) {
			}
		}
		return availableText;
	}

	// Formats a byte count; storageSizeValue keeps the size in KB, storageSizeUnit the unit of the result
	private static String formatStorageSize(double sizeIn) {
		// Whole numbers are rounded at the KB and MB levels and one decimal is kept for GB.
		// Example: 3,221,225,472 bytes gives 3,145,728 KB (stored in storageSizeValue), then 3,072
		// MB, then 3.0 GB, so it returns 3.0 with unit GB. Inputs under 1,024 return 0 and leave
		// both statics as the previous call set them.
		double size = 0;
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
		String value = "0";
		if (sizeIn >= 1024) {
			size = sizeIn / 1024;
			value = String.valueOf(Math.round(size));
			storageSizeValue = value;
			storageSizeUnit = "KB";
			if (size >= 1024) {
				size = size / 1024;
				value = String.valueOf(Math.round(size));
				storageSizeUnit = "MB";
			}
			if (size >= 1024) {
				size = size / 1024;
				value = decimalFormat.format(size);
				storageSizeUnit = "GB";
			}
		}
		return value;
	}

	/**
	 * Builds storageSummary for the Help and Information dialogs. Each storage call overwrites
	 * storageSizeValue and storageSizeUnit, so the KB value and unit are captured right after each
	 * call and before the next one.
	 */
	private void updateStorageInfo() {
		DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
		String availableKb = "", totalKb = "";
		String availableValueText, totalValueText;
		String available = getAvailableStorage();
		if (available.equals("unavailable")) {
			availableValueText = "Unavailable";
		} else {
			availableKb = storageSizeValue;
			availableValueText = available + storageSizeUnit;
		}
		String total = getTotalStorage();
		if (total.equals("unavailable")) {
			totalValueText = "Unavailable";
		} else {
			totalKb = storageSizeValue;
			totalValueText = total + storageSizeUnit;
		}
		// If either figure is missing, the summary shows only the two texts, without percentages
		// or the folder size.
		if (available.equals("unavailable") || total.equals("unavailable")) {
			storageSummary = "Available storage:\n" + availableValueText + " of " + totalValueText + "\n\n";
		} else {
			String valueText = "";
			// Both operands are KB figures taken from storageSizeValue, so the units cancel.
			// Example: 1,048,576 KB free of 4,194,304 KB gives 25.0%.
			double percentAvailable = ( Double.parseDouble(availableKb) / Double.parseDouble(totalKb) ) * 100;
			String percentAvailableText = decimalFormat.format(percentAvailable) + "%";
			long datasize = folderSize(new File(patternFolder));
			// This call overwrites storageSizeUnit again, so the unit is appended on the next line
			// before anything else formats a size.
			String datasizeText = formatStorageSize(datasize);
			datasizeText = datasizeText + storageSizeUnit;
			// The folder size in bytes is brought to KB to match the total; any share below 1%,
			// including an empty folder, is reported as less than 1%.
			double percentUsed = ( datasize / 1024 / Double.parseDouble(totalKb) ) * 100;
			if (percentUsed < 1) {
				valueText = "less than 1%";
			} else {
				valueText = decimalFormat.format(percentUsed);
				valueText = valueText + "%";
			}
			storageSummary = "Available storage:\n" + availableValueText + " of " + totalValueText + " ("
					+ percentAvailableText + ")\n" + "KPD is using " + datasizeText + " (" + valueText + ")\n\n";
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 3, 1, "Help");
		menu.add(0, 7, 2, "Categories");
		menu.add(0, 1, 3, "Rate");
		menu.add(0, 13, 4, "What's New");
		menu.add(0, 2, 5, "Share");
		menu.add(0, 12, 6, "KPD Pro");
		menu.add(0, 6, 7, "Donate");
		menu.add(0, 4, 8, "Backup");
		menu.add(0, 5, 9, "Restore");
		menu.add(0, 8, 10, "Extract Gallery Images");
		menu.add(0, 9, 11, "Set Pattern Folder Location");
		menu.add(0, 10, 12, "Reset default values");
		menu.add(0, 14, 13, "Purlwise Free Apps");
		menu.add(0, 11, 14, "Advanced Help");
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every menu item goes through showDialog with its item id; items that need no dialog are
		// handled inside onCreateDialog, which then returns null.
		showDialog(item.getItemId());
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (id == 2) {
			// Share (id 2) goes straight to a chooser; the builder is left unused and null is
			// returned.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Great Knitting Patterns Database by PURLWISE");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey"
					+ "\nTry this Android app: Knitting Patterns Database by PURLWISE");
			startActivity(Intent.createChooser(shareIntent, "Share Knitting Patterns Db"));
		} else {
			// Ids 1 to 6 only fill the builder here; the chain below still reaches builder.create
			// for them because none of them is 7, 11, 12, 13 or 14.
			if (id == 1) {
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Android Market Rate App");
				builder.setMessage("Please take a moment to rate Knitting Patterns Database and while you're there take a look at our other Free Apps");
				builder.setPositiveButton("Rate It", new RateItListener(this));
				builder.setNegativeButton("Not Now", new RatedCountListener(this));
			}
			if (id == 3) {
				// Storage figures are recomputed just before the message is assembled so
				// storageSummary describes the current patternFolder.
				updateStorageInfo();
				String model = Build.MODEL;
				String manufacturer = Build.MANUFACTURER;
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Help");
				builder.setMessage("Device: " + manufacturer + " - " + model + "\n" + "\n" + "KPD Version: "
						+ appVersion + "\n\n" + "KPD is using " + patternFolder + " to store your patterns.\n\n"
						+ storageSummary + helpText);
				builder.setPositiveButton("Close", new DismissListener4(this));
				builder.setNegativeButton("More Help", new OpenHelpListener3(this));
			}
			if (id == 6) {
				updateStorageInfo();
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Information");
				builder.setMessage(appVersion
						+ "\n"
						+ "\n"
						+ "KPD is using "
						+ patternFolder
						+ " to store your patterns.\n\n"
						+ storageSummary
						+ "KPD started life as a Windows program which was never made public. I was persuaded to re-write it "
						+ "for Android and although sceptical at first I was pleasantly surprised by the take up.\n"
						+ "\n" + "KPD consists of over 20 thousand lines of code in 580+ files and is provided "
						+ "completely free.\n" + "\n"
						+ "If you feel KPD is worth it then please make a small donation by pressing the Donate button "
						+ "below, click on a few adverts or purchase the Pro version which is also ad free.\n"
						+ "\n"
						+ "If you have any suggestions as to how I can improve KPD or have any issues using the app "
						+ "then please press the eMail button. I am usually able to respond within the hour.\n"
						+ "\n"
						+ "Many thanks to those who have made suggestions to date, together we can try and make KPD "
						+ "the best knitting app out there.\n" + "\n" + "Purlwise");
				// Each button gets its own listener object holding this activity, which carries
				// out the action when pressed.
				builder.setPositiveButton("KPD Pro", new InfoProVersionListener(this));
				builder.setNeutralButton("Donate", new DonateListener2(this));
				builder.setNegativeButton("Cancel", new CancelListener2(this));
			}
			if (id == 4) {
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Backup Knitting Patterns Database");
				builder.setMessage("Confirm you wish to make a backup of the patterns database to "
						+ "external memory?\n" + "\n" + "Note: No patterns or images are saved only the database.");
				builder.setPositiveButton("Backup", new CopyDatabaseListener(this));
				builder.setNegativeButton("Cancel", new MainCancelListener(this));
			}
			if (id == 5) {
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Restore Knitting Patterns Database from Backup");
				builder.setMessage("Confirm that you wish to overwrite the current Database with a "
						+ "Backup you created from this app previously?");
				builder.setPositiveButton("Restore", new RestoreBackupListener(this));
				builder.setNeutralButton("Pick File", new PickBackupDialogListener(this));
				builder.setNegativeButton("Cancel", new MainCancelDialogListener(this));
			}
			// Categories (id 7) opens the categories activity after the container transition, and
			// no dialog is returned.
			if (id == 7) {
				Intent myIntent = new Intent(getApplicationContext(), catagories.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				ViewTransition.show(findViewById(R.id.container), getWindowManager(), new StartIntentAction(this,
						myIntent));
			} else {
				if (id == 8) {
					builder.setIcon(R.drawable.ic_launcher);
					builder.setTitle("Extract pattern images from PDF files.");
					builder.setMessage("Pattern images are required if you wish to view patterns using "
							+ "the 'Gallery' view option.\n" + "\n"
							+ "Pattern images are automatically extracted and added to the Gallery when you "
							+ "add patterns to the database using the 'Import Patterns'"
							+ " button.You only need to action this if you have lost or deleted some of "
							+ "your pattern images.\n" + "\n"
							+ "All existing gallery images will be deleted and replaced by those extracted from patterns.\n"
							+ "\n"
							+ "This will take a considerable amount of time depending on pattern size and "
							+ "device processor (Throughput approx 170 patterns per minute).\n" + "\n"
							+ "Confirm you wish to continue?");
					builder.setPositiveButton("Okay", new StartTaskListener(this));
					builder.setNegativeButton("Cancel", new CancelDialogListener5(this));
				}
				if (id == 9) {
					builder.setIcon(R.drawable.ic_launcher);
					builder.setTitle("Set / Change Pattern Folder Location");
					builder.setMessage("The folder currently set to store patterns is:\n\n"
							+ patternFolder
							+ "\n"
							+ "\n"
							+ "You can change this location if you have another storage location available on "
							+ "your device that you have permissions to read and write to. For example on some "
							+ "tablets you may have two sdcard locations, one built into the device and another "
							+ "which may be a removable sdcard.\n"
							+ "Due to internal sdcard storage size restrictions you may want to set the "
							+ "'knitting' folder used by this app to store your patterns to a different location."
							+ "\n"
							+ "\n"
							+ "If you continue a folder choosing dialog will open where you can choose the "
							+ "location for the new 'knitting' folder, optionally it can also move your patterns "
							+ "to the new location for you.\n"
							+ "\n"
							+ "The external storage folder names differ by device manufacturer, for example some "
							+ "devices have non removable internal storage named '/mnt/sdcard' and removable "
							+ "storage named '/mnt/extSdCard'. App developers are not allowed to access every "
							+ "folder on a device so you will find that you can only use certain folders, usually "
							+ "containing the word sdcard. Check with your device manufacturer if you are unsure.\n"
							+ "\n" + "Change the pattern folder location?");
					builder.setPositiveButton("Okay", new ChooseFolderListener(this));
					builder.setNegativeButton("Cancel", new MainCancelListener2(this));
				}
				if (id == 10) {
					builder.setTitle("Reset Default Values");
					builder.setMessage("Warning!\n\n"
							+ "This action will reset various values back to their defaults.\n\n"
							+ "Default values are remembered between App sessions, for example pattern Genders.\n"
							+ "\n"
							+ "When resetting, if a database record has a value that is not in the default values, "
							+ "it's field will appear blank.\n"
							+ "ie Say you had created a new Gender called 'Infant' but then reset the Genders "
							+ "back to their default values, any patterns set to 'Infant' would appear blank "
							+ "because the default genders do not contain 'Infant'.\n"
							+ "\n"
							+ "In the next dialog you will be able to select which defaults you wish to reset back "
							+ "to their original values.");
					builder.setPositiveButton("Select", new ResetDefaultsListener(this));
					builder.setNegativeButton("Cancel", new MainCancelDialogListener2(this));
				}
				if (id == 12) {
					// Open Knitting Patterns Pro on the Google Play Store
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id=com.example.knittingpro"));
					// The market scheme is tried first; when no app handles it, the same intent is
					// retried with a web address, and a toast appears only if both attempts fail.
					if (!startActivitySafely(marketIntent)) {
						marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.knittingpro"));
						if (!startActivitySafely(marketIntent)) {
							Toast.makeText(this, "Cannot open Google Play store!", Toast.LENGTH_SHORT).show();
						}
					}
				} else if (id == 11) {
					// Any failure to start the browser, including ActivityNotFoundException, is
					// caught and reported with a toast instead of ending the activity.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://kpd-help.example/p/kpd-advanced-help.html"));
						appContext.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(appContext, "Error opening web browser!", Toast.LENGTH_SHORT).show();
					}
				} else if (id == 13) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://kpd-forum.example/index.cgi?action=display&board=announce&thread=5&page=1"));
						appContext.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(appContext, "Error opening web browser!", Toast.LENGTH_SHORT).show();
					}
				} else if (id == 14) {
					// Menu-driven banner load: passing false makes loadBanner show a toast when no
					// network is connected.
					loadBanner(false);
				} else {
					dialog = builder.create();
				}
			}
		}
		return dialog;
	}

	/**
	 * Resolves both paths to canonical form so links and relative parts compare equal, then walks
	 * up from child one parent at a time. Example: parent /a and child /a/b/c returns true after
	 * two steps up; equal paths also return true.
	 */
	public static boolean isSameOrAncestor(File parent, File child) throws IOException {
		parent = parent.getCanonicalFile();
		child = child.getCanonicalFile();
		File temp = child;
		while (temp != null) {
			if (parent.equals(temp)) {
				return true;
			}
			temp = temp.getParentFile();
		}
		return false;
	}

	/**
	 * Serializes the whole preference map returned by getAll into file; the result becomes true
	 * once writeObject completes, and the stream is flushed and closed in finally even after an
	 * error.
	 */
	final boolean backupPreferences(File file) {
		ObjectOutputStream output = null;
		boolean returnValue = false;
		try {
			output = new ObjectOutputStream(new FileOutputStream(file));
			SharedPreferences pref = getSharedPreferences("com.elrizo.knitting_preferences", Context.MODE_PRIVATE);
			output.writeObject(pref.getAll());
			returnValue = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.flush();
					output.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return returnValue;
	}

	final boolean restorePreferences(File file) {
		ObjectInputStream input = null;
		// Starts true and is switched to false in each catch, so the result reports whether the
		// map was read and committed.
		boolean returnValue = true;
		try {
			// Class resolution is limited to PREFERENCE_CLASSES and proxy classes are refused, so
			// a backup holding any other serialized type stops with InvalidClassException before
			// an object of that type is created.
			input = new ObjectInputStream(new FileInputStream(file)) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!PREFERENCE_CLASSES.contains(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in preferences file");
					}
					return super.resolveClass(desc);
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Unexpected proxy class in preferences file");
				}
			};
			SharedPreferences.Editor prefEdit = getSharedPreferences("com.elrizo.knitting_preferences",
					Context.MODE_PRIVATE).edit();
			// clear is only staged in the editor; if readObject fails, the commit below is never
			// reached and the current preferences stay as they were.
			prefEdit.clear();
			@SuppressWarnings("unchecked")
			Map<String, ?> entries = (Map<String, ?>) input.readObject();
			for (Map.Entry<String, ?> entry : entries.entrySet()) {
				Object v = entry.getValue();
				String key = entry.getKey();
				// Only Boolean, Float, Integer, Long and String values are written back; other
				// value types, such as string sets, are skipped without error.
				if (v instanceof Boolean)
					prefEdit.putBoolean(key, ( (Boolean) v ).booleanValue());
				else if (v instanceof Float)
					prefEdit.putFloat(key, ( (Float) v ).floatValue());
				else if (v instanceof Integer)
					prefEdit.putInt(key, ( (Integer) v ).intValue());
				else if (v instanceof Long)
					prefEdit.putLong(key, ( (Long) v ).longValue());
				else if (v instanceof String)
					prefEdit.putString(key, ( (String) v ));
			}
			// The staged clear and the new values are written together, so after success only keys
			// from the backup remain.
			prefEdit.commit();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			returnValue = false;
		} catch (IOException e) {
			e.printStackTrace();
			returnValue = false;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			returnValue = false;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return returnValue;
	}

	/**
	 * Returns false instead of throwing when no activity can handle the intent, so callers can try
	 * a fallback.
	 */
	boolean startActivitySafely(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			// Do nothing.
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Intent intent = getIntent();
		if (intent.getBooleanExtra("EXIT", false)) {
			this.finish();
		}
		try {
			// Version text for the dialogs comes from the installed package; any failure leaves it
			// empty rather than stopping startup.
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			appVersion = "Version " + pinfo.versionName;
		} catch (Exception e) {
			appVersion = "";
		}
		patterns.exiting = false;
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		// An empty stored folder means no location has been chosen yet; only then does the
		// selection below run, and its result is saved so later launches skip it.
		patternFolder = prefs.getString("patternfolder", "");
		if (patternFolder.length() <= 0) {
			boolean folderFound = false;
			String tempPatternFolder = "";
			// Pick KitKat mount if available
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					File[] list = null;
					// App-specific directories, one per mounted volume; entries can be null for
					// volumes that are not available, hence the null check before each use.
					list = getExternalFilesDirs(null); // requires KitKat or later
					if (list != null && list.length > 0) {
						try {

							for (int i = 0; i < list.length; i++) {
								if (list[i] != null) {
									// Only directories that pass a real write test are kept, each
									// paired with its free bytes so the comparator can rank them.
									if (isWritableDirectory(list[i].toString())) {
										storageVolumes.add(new IdNamePair(
												getAvailableBytes(list[i].toString()), list[i].toString()));
									}
								}
							}
							// After sorting, the first entry's path is taken and the knitting
							// subfolder is appended to it.
							Collections.sort(storageVolumes, new PairOrderComparator(this));
							if (storageVolumes.size() > 0) {
								tempPatternFolder = ( (IdNamePair) storageVolumes.get(0) ).name;
								tempPatternFolder = tempPatternFolder + "/knitting";
								Log.d("test", "selected kitkat mount " + tempPatternFolder);
							} else {
								tempPatternFolder = "";
							}
						} catch (Exception e) {
							tempPatternFolder = "";
						}
						// Fallback when no volume qualified or the scan threw: the primary
						// app-specific directory named knitting.
						if (tempPatternFolder.equals("")) {
							try {
								getExternalFilesDir("knitting");
								tempPatternFolder = getExternalFilesDir("knitting").getAbsolutePath();
								Log.d("test", "array of application specfic folders has failed so selected kitkat mount is "
										+ tempPatternFolder);

							} catch (Exception e) {
								tempPatternFolder = "";
							}
						}
						if (tempPatternFolder.equals("")) {
							folderFound = false;
						} else // found a folder make sure it is writable
						{
							// Build a kpd folder at the top if it does not already
							// exist
							try {
								// The folder is created before testing because isWritableDirectory
								// fails on a path that does not exist yet.
								File folder = new File(tempPatternFolder);
								if (folder.exists() && folder.isDirectory()) {
								} else {
									folder.mkdirs();
								}
							} catch (Exception e) {
							}
							if (isWritableDirectory(tempPatternFolder)) {
								// It's a good folder so use it
								patternFolder = tempPatternFolder;
								folderFound = true;
								Log.d("test", "selected kitkat mount passed write test " + patternFolder);
							} else {
								folderFound = false;
								Log.d("test", "selected kitkat mount failed write test " + patternFolder);
							}
						}
					}
				}
			}
			// Without a usable app-specific folder, the roots from getStorageRoots are
			// write-tested the same way and ranked by PairRankComparator; when none is writable,
			// the primary external storage path plus /knitting is used without a test.
			if (folderFound == false) {
				String[] folderList = getStorageRoots();
				for (int i = 0; i < folderList.length; i++) {
					if (isWritableDirectory(folderList[i])) {
						storageVolumes.add(new IdNamePair(getAvailableBytes(folderList[i]), folderList[i]));
					}
				}
				if (storageVolumes.size() <= 0) {
					patternFolder = Environment.getExternalStorageDirectory().getPath() + "/knitting";
				} else {
					Collections.sort(storageVolumes, new PairRankComparator(this));
					patternFolder = ( (IdNamePair) storageVolumes.get(0) ).name;
					patternFolder = patternFolder + "/knitting";
				}
			}
			Log.d("test", "Using folder " + patternFolder);
			// The chosen path is committed right away so the selection does not run again on the
			// next launch.
			prefsEditor.putString("patternfolder", patternFolder);
			prefsEditor.commit();
		}

		initApp();
	}

	private void initApp() {
		// Recreates the folder if it was deleted after it was chosen, so later writes into it have
		// a parent directory.
		try { // Make a kpd folder at the top
			File folder = new File(patternFolder);
			if (folder.exists() && folder.isDirectory()) {
			} else {
				folder.mkdirs();
			}
		} catch (Exception e) {
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// One-time migration flag; it is saved before the work starts, so the move is
			// attempted at most once even if it stops part way.
			if (!prefs.getBoolean("kitkatcheck2", false)) {
				prefsEditor.putBoolean("kitkatcheck2", true);
				prefsEditor.commit();
				// Migration applies only when the folder lies outside this app's own external
				// files area (compared case-insensitively) and a write test on it fails.
				if (!patternFolder.toLowerCase().contains("/android/data/com.elrizo.knitting/files/knitting")) {
					if (!isWritableDirectory(patternFolder)) {
						String oldPatternFolder = patternFolder;
						String newPatternFolder = "";
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							File[] list = null;
							list = getExternalFilesDirs(null); // requires KitKat or later
							if (list != null) {
								if (list.length > 0) {
									try {
										for (int i = 0; i < list.length; i++) {
											if (list[i] != null) {
												if (isWritableDirectory(list[i].toString())) {
													storageVolumes.add(new IdNamePair(getAvailableBytes(list[i]
															.toString()), list[i].toString()));
												}
											}
										}
										// Candidates here are ranked with PairValueComparator, and
										// the first one plus /knitting becomes the target.
										Collections.sort(storageVolumes, new PairValueComparator(this));
										if (storageVolumes.size() > 0) {
											newPatternFolder = ( (IdNamePair) storageVolumes.get(0) ).name;
											newPatternFolder = newPatternFolder + "/knitting";
											Log.d("test", "selected kitkat mount " + newPatternFolder);
										} else {
											newPatternFolder = "";
										}
									} catch (Exception e) {
										newPatternFolder = "";
									}
								}
							} else {
								newPatternFolder = "";
							}
						}
						if (newPatternFolder.equals("")) {
							try {
								getExternalFilesDir("knitting");
								newPatternFolder = getExternalFilesDir("knitting").getAbsolutePath();
								Log.d("test", "array of application specfic folders has failed so selected kitkat mount is "
										+ newPatternFolder);

							} catch (Exception e) {
								newPatternFolder = "";
							}
						}
						if (!newPatternFolder.equals("")) // found a folder make sure it is writable
						{
							// patternFolder is switched before the checks so they act on the new
							// path; it goes back to the old path when the new directory exists but
							// fails the write test.
							patternFolder = newPatternFolder;
							try { // Make a kpd folder at the top
								File folder = new File(patternFolder);
								if (folder.exists() && folder.isDirectory()) {
								} else {
									folder.mkdirs();
								}
							} catch (Exception e) {
							}
							File folder = new File(patternFolder);
							if (folder.exists() && folder.isDirectory()) {
								if (isWritableDirectory(patternFolder)) {
									prefsEditor.putString("patternfolder", patternFolder);
									prefsEditor.commit();
									// The list is cleared before the walk because collectPdfFiles
									// only appends; every regular file under the old folder is
									// gathered, not only PDFs.
									pdfFiles.clear();
									collectPdfFiles(oldPatternFolder);
									if (pdfFiles.size() > 0) {
										for (File file : (List<File>) pdfFiles) {
											try {
												// Each target path swaps the old folder prefix for
												// the new one. Example: old /mnt/sdcard/knitting
												// with file /mnt/sdcard/knitting/hats/a.pdf becomes
												// newFolder/hats/a.pdf, and its parent directory is
												// created first.
												File output = new File(file.toString().replace(oldPatternFolder,
														newPatternFolder));
												try {
													String newDirectory = output.getPath().substring(0,
															output.getPath().lastIndexOf(File.separator));
													File folder2 = new File(newDirectory);
													if (folder2.exists() && folder2.isDirectory()) {
													} else {
														folder2.mkdirs();
													}
												} catch (Exception e) {
												}
												// Existing targets are overwritten; any error is
												// swallowed by the surrounding catch, so one failing
												// file does not stop the rest from being copied.
												copyFile(file, output);
											} catch (Throwable e) {
											}
										}
									}
									String SDKPermissions = "";
									// The message names both folders only when files were copied;
									// the originals are left in place in the old folder.
									if (pdfFiles.size() > 0) {
										SDKPermissions = "KPD has been updated to reflect Android's new file permissions and has copied "
												+ "your existing patterns from "
												+ oldPatternFolder
												+ "\n"
												+ "to\n"
												+ patternFolder
												+ "\n"
												+ "\n"
												+ "Due to the these new permissions KPD cannot delete "
												+ "the original files that have been copied, leaving you "
												+ "with two complete sets of files. It is recommended that "
												+ "you delete the old folder and all it's contents using "
												+ "the File Manager App supplied with your device, once you "
												+ "have confirmed that KPD is working as expected.\n"
												+ "\n"
												+ "If your device did not come with a file manager app then "
												+ "you will have to unmount your sdcard and place it in a PC "
												+ "to delete the old 'knitting' folder and contents.\n"
												+ "\n"
												+ "The folder to delete is: "
												+ oldPatternFolder
												+ "\n"
												+ "\n"
												+ "Important - If you un-install KPD or press 'Clear Data', Android's "
												+ "new permissions will also delete any files created, this includes "
												+ "the KPD knitting folder containing your patterns, images and backup "
												+ "files. So REMEMBER to always manually copy the knitting folder to "
												+ "another location prior to un-installing if you wish to later "
												+ "re-install!";
									} else {
										SDKPermissions = "KPD has been updated to reflect Android's new file permissions\n"
												+ "\n"
												+ "Important - If you un-install KPD or press 'Clear Data', Android's "
												+ "new permissions will also delete any files created, this includes "
												+ "the KPD knitting folder containing your patterns, images and backup "
												+ "files. So REMEMBER to always manually copy the knitting folder to "
												+ "another location prior to un-installing if you wish to later "
												+ "re-install!";
									}
									AlertDialog.Builder builder = new AlertDialog.Builder(this);
									builder.setTitle("Android new file permissions update");
									builder.setMessage(SDKPermissions);
									builder.setPositiveButton("Continue", new DismissListener5(this));
									AlertDialog SDKPermissionDialog = builder.create();
									SDKPermissionDialog.show();
								} else {
									patternFolder = oldPatternFolder;
								}
							}
						}
					}
				}
			}
		}
		// Every later step in this method, including the repairs, the pattern count and the backup
		// check, uses this handle.
		database = ( new DatabaseHelper(this) ).getWritableDatabase();
		loadingDialog = new ProgressDialog(this);
		sizeGuidesButton = (Button) findViewById(R.id.sizeguides);
		bbButton = (Button) findViewById(R.id.bb);
		listPatternsButton = (Button) findViewById(R.id.listpatterns);
		searchPatternsButton = (Button) findViewById(R.id.searchpatterns);
		referenceButton = (Button) findViewById(R.id.ref);
		statsButton = (Button) findViewById(R.id.stats);
		myNeedlesButton = (Button) findViewById(R.id.myneedles);
		myYarnsButton = (Button) findViewById(R.id.myyarns);
		myNotesButton = (Button) findViewById(R.id.mynotes);
		calculatorsButton = (Button) findViewById(R.id.calculators);
		counterButton = (Button) findViewById(R.id.counter);
		kpdWebButton = (Button) findViewById(R.id.kpdweb);
		needleSizeButton = (Button) findViewById(R.id.needlesize);
		chartGarmentButton = (Button) findViewById(R.id.chartgarment);
		chartWoolButton = (Button) findViewById(R.id.chartwool);
		chartGenderButton = (Button) findViewById(R.id.chartgender);
		abbreviationsButton = (Button) findViewById(R.id.abbreviations);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// Hidden at start; onBackPressed treats a visible bar as work in progress and ignores
		// back.
		progressBar.setVisibility(View.INVISIBLE);
		// The stored list starts with a comma, so split yields an empty first entry that the loop
		// skips. Each named category gets a keyword list under garment plus its lower-cased name,
		// written only when that key is absent so user edits survive. Example: Cardigan is stored
		// as garmentcardigan with Cardigan,Cardi.
		String garments = prefs.getString("garments", ",Afghan/Throw/Blanket,Bolero/Shrug,Cardigan,"
				+ "Doll/Toy,Dress,Home,Flower,Jacket," + "Jumper,Misc,Poncho,Shawl/Wrap,Tank/Vest,Top," + "Waistcoat,Winterwear");
		List gList = new ArrayList(Arrays.asList(garments.split(",")));
		Collections.sort(gList, new NaturalStringComparator());
		for (int i = 0; i < gList.size(); i++) {
			if (!( (String) gList.get(i) ).equals(""))
				if (prefs.getString("garment" + ( (String) gList.get(i) ).toLowerCase(), null) == null) {
					if (( (String) gList.get(i) ).equals("Afghan/Throw/Blanket"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								"Afghan," + "Throw," + "Blanket, Cover " + "");
					if (( (String) gList.get(i) ).equals("Bolero/Shrug"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Bolero," + "Shrug");
					if (( (String) gList.get(i) ).equals("Cardigan"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Cardigan," + "Cardi");
					if (( (String) gList.get(i) ).equals("Doll/Toy"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								" Doll , " + "Toy , " + "Duck , " + "Sheep , " + "Lamb , " + "Pig ," + "Teddy, " + "Bear , " + "Owl "
										+ "");
					if (( (String) gList.get(i) ).equals("Dress"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), " Dress ," + "Pinafore");
					if (( (String) gList.get(i) ).equals("Home"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								"House," + "Tea Cosy," + "Mug Cosy," + "Phone," + "Ipod," + "Laptop, " + "Rug , " + "Mat , "
										+ "Cloth ," + "Doily," + "Cushion");
					if (( (String) gList.get(i) ).equals("Flower"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								"Flower," + "Corsage," + "Petal," + "Bouquet");
					if (( (String) gList.get(i) ).equals("Jacket"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Jacket, " + "Coat " + "");
					if (( (String) gList.get(i) ).equals("Jumper"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Jumper," + "Sweater,"
								+ "Pullover," + "Wooly," + "Woolie");
					if (( (String) gList.get(i) ).equals("Misc"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								"Slipper, " + "Bag , " + "Ornament" + "");
					if (( (String) gList.get(i) ).equals("Poncho"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Poncho" + "");
					if (( (String) gList.get(i) ).equals("Shawl/Wrap"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Shawl, " + "Wrap " + "");
					if (( (String) gList.get(i) ).equals("Tank/Vest"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), " Tank , "
								+ "Vest ," + "Tanktop," + "T-Shirt");
					if (( (String) gList.get(i) ).equals("Top"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Camisole, " + "Shell,"
								+ "Tunic" + "");
					if (( (String) gList.get(i) ).equals("Waistcoat"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(), "Waistcoat,"
								+ "Bodywarmer," + "Gilet");
					if (( (String) gList.get(i) ).equals("Winterwear"))
						prefsEditor.putString("garment" + ( (String) gList.get(i) ).toLowerCase(),
								"Glove, Hat ," + "Mitten," + "Beanie," + "Scarf, Boot ," + "Warmer," + "Mitts," + "Cowl ,"
										+ "Snood," + "Uggs," + "Wrist");
					prefsEditor.commit();
				}
		}
		// Same seeding rule as the garments, with keys of the form gender plus the lower-cased
		// name, for example genderbaby.
		String genders = prefs.getString("genders", ",Baby,Child,Family,Home,Men,Pet,Woman");
		List gEList = new ArrayList(Arrays.asList(genders.split(",")));
		Collections.sort(gEList, new NaturalStringComparator());
		for (int i = 0; i < gEList.size(); i++) {
			if (!( (String) gEList.get(i) ).equals(""))
				if (prefs.getString("gender" + ( (String) gEList.get(i) ).toLowerCase(), null) == null) {
					if (( (String) gEList.get(i) ).equals("Baby"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), "Baby," + "Infant,"
								+ "Babies," + "Preemie");
					if (( (String) gEList.get(i) ).equals("Child"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), "Child, " + "Kids ,"
								+ "Girl, " + "Boy ," + "Toddler");
					if (( (String) gEList.get(i) ).equals("Family"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), "Family");
					if (( (String) gEList.get(i) ).equals("Home"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(),
								"House," + "Tea Cosy," + "Mug Cosy," + "Phone," + "Ipod," + "Laptop, " + "Rug , " + "Mat , "
										+ "Cloth ," + "Doily," + "Cushion");
					if (( (String) gEList.get(i) ).equals("Men"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), " Men , Man ," + "Man's,"
								+ " Dad , Dad's");
					if (( (String) gEList.get(i) ).equals("Pet"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), " Pet , " + "Cat , "
								+ "Dog " + "");
					if (( (String) gEList.get(i) ).equals("Woman"))
						prefsEditor.putString("gender" + ( (String) gEList.get(i) ).toLowerCase(), "Woman," + "Women,"
								+ "Lady," + "Ladies," + "Lady's, " + "Mum , " + "Mom , " + "Mum's, " + "Mom's");
					prefsEditor.commit();
				}
		}
		// Yarn keys keep the spaces and slash of the name, for example yarn4ply / sport for 4Ply /
		// Sport.
		String wools = prefs.getString("wools", ",4Ply / Sport,Double / Lt Worsted,"
				+ "Aran / Fisherman,Chunky / Bulky,Extra Chunky / Extra Bulky");
		List gYList = new ArrayList(Arrays.asList(wools.split(",")));
		Collections.sort(gYList, new NaturalStringComparator());
		for (int i = 0; i < gYList.size(); i++) {
			if (!( (String) gYList.get(i) ).equals(""))
				if (prefs.getString("yarn" + ( (String) gYList.get(i) ).toLowerCase(), null) == null) {
					if (( (String) gYList.get(i) ).equals("4Ply / Sport"))
						prefsEditor.putString("yarn" + ( (String) gYList.get(i) ).toLowerCase(), "4Ply," + "Sport "
								+ "");
					if (( (String) gYList.get(i) ).equals("Double / Lt Worsted"))
						prefsEditor.putString("yarn" + ( (String) gYList.get(i) ).toLowerCase(), "Double,"
								+ "Lt Worsted," + "Light Worsted," + "DK");
					if (( (String) gYList.get(i) ).equals("Aran / Fisherman"))
						prefsEditor.putString("yarn" + ( (String) gYList.get(i) ).toLowerCase(), "Aran,"
								+ "Fisherman," + "Worsted");
					if (( (String) gYList.get(i) ).equals("Chunky / Bulky"))
						prefsEditor.putString("yarn" + ( (String) gYList.get(i) ).toLowerCase(), "Chunky," + "Bulky");
					if (( (String) gYList.get(i) ).equals("Extra Chunky / Extra Bulky"))
						prefsEditor.putString("yarn" + ( (String) gYList.get(i) ).toLowerCase(),
								"Extra Chunky," + "Extra Bulky, " + "Thick " + "");
					prefsEditor.commit();
				}
		}

		// One-time repair: null yarnlength becomes an empty string and null total_length becomes 0
		// in myyarns_table, and null yarnlength becomes empty in patterns; the flag stops it from
		// running again.
		if (!prefs.getBoolean("fixyarnlength", false)) // replace null yarn length values
		{
			ContentValues args;
			Cursor cursor = database.rawQuery("SELECT * FROM myyarns_table", null);
			// Rows are visited by position from 0 to getCount minus one, and a row gets one update
			// holding only the columns that were null.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				Boolean modified = false;
				args = new ContentValues();
				if (cursor.getString(cursor.getColumnIndex("yarnlength")) == null) {
					args.put("yarnlength", "");
					modified = true;
				}
				if (cursor.getString(cursor.getColumnIndex("total_length")) == null) {
					args.put("total_length", Integer.valueOf(0));
					modified = true;
				}
				if (modified) {
					// Rows are matched on the value in column 0 of SELECT *, so the first column
					// of the table must be _id for these updates to reach the right row.
					database.update("myyarns_table", args, "_id = '" + cursor.getInt(0) + "'", null);
				}
			}
			cursor = database.rawQuery("SELECT * FROM patterns", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				if (cursor.getString(cursor.getColumnIndex("yarnlength")) == null) {
					args = new ContentValues();
					args.put("yarnlength", "");
					database.update("patterns", args, "_id = '" + cursor.getInt(0) + "'", null);
				}
			}
			cursor.close();
			prefsEditor.putBoolean("fixyarnlength", true);
			prefsEditor.commit();
		}
		// Same approach for null scancode values in myyarns_table, guarded by the fixscan flag.
		if (!prefs.getBoolean("fixscan", false)) {
			ContentValues args;
			Cursor cursor = database.rawQuery("SELECT * FROM myyarns_table", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				if (cursor.getString(cursor.getColumnIndex("scancode")) == null) {
					args = new ContentValues();
					args.put("scancode", "");
					database.update("myyarns_table", args, "_id = '" + cursor.getInt(0) + "'", null);
				}
			}
			cursor.close();
			prefsEditor.putBoolean("fixscan", true);
			prefsEditor.commit();
		}
		if (!prefs.getBoolean("fixmisc", false)) // replace null misc values
		{
			ContentValues args;
			Cursor cursor = database.rawQuery("SELECT * FROM patterns", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				if (cursor.getString(cursor.getColumnIndex("misc")) == null) {
					args = new ContentValues();
					args.put("misc", "");
					database.update("patterns", args, "_id = '" + cursor.getInt(0) + "'", null);
				}
			}
			cursor.close();
			prefsEditor.putBoolean("fixmisc", true);
			prefsEditor.commit();
		}
		int playResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		adView = (AdView) findViewById(R.id.adMob2);
		// The ad view is shown and loaded only when the check succeeds. Otherwise it is hidden.
		if (playResult == ConnectionResult.SUCCESS) {
			adView.setVisibility(View.VISIBLE);

			// The request carries a female gender hint for ad targeting.
			AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}
		// The count labels the My Patterns button and decides which first-run dialogs appear: zero
		// shows Getting Started, more than zero allows the one-time length offer, and more than
		// five allows the backup reminder.
		int patterncount = (int) DatabaseUtils.queryNumEntries(database, "patterns");
		listPatternsButton.setText("" + patterncount + " My Patterns");
		if (patterncount == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
			builder.setTitle("Getting Started");
			builder.setMessage(appVersion + "\n\nKPD is using " + patternFolder + " to store your patterns.\n\n"
					+ helpText).setCancelable(true)
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Close", new MainNegativeCancelListener(this))
					.setNegativeButton("On-Line Help", new HelpLinkListener(this));
			AlertDialog scanItemsDialog = builder.create();
			scanItemsDialog.show();
		}
		// The flag is set before the dialog is shown, so the move offer appears once whichever
		// button is pressed, and never on an empty database.
		if (!prefs.getBoolean("newlengthupdate", false)) {
			prefsEditor.putBoolean("newlengthupdate", true);
			prefsEditor.commit();
			if (patterncount > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("IMPORTANT UPDATE PLEASE READ - Action required!");
				builder.setMessage("To further enhance KPD this release contains an update to "
						+ "the dual 'Weight/Length' Yarn field as used in 'Edit Patterns' & 'My Yarns'.\n" + "\n"
						+ "Previously we suggested using the dual 'Weight/Length' Yarn field as either a "
						+ "Weights or as a Lengths field, but this was not ideal. To correct this we have "
						+ "created a new field specifically for storing Yarn Lengths and have renamed the "
						+ "old dual field to Weights.\n" + "\n"
						+ "To save you from having to manually update your records to take account of these "
						+ "changes, KPD can update them for you:\n" + "\n"
						+ "If you have been inputting 'Yarn Lengths' into the old dual field, then press the "
						+ "'Move' button below to have KPD move them to the new dedicated Lengths field.\n"
						+ "If you have been inputting 'Yarn Weights' into the old dual field, then press the "
						+ "'Leave' button.\n" + "\n"
						+ "This is a one time operation, you will not get prompted or get the opportunity to "
						+ "automatically update again.");
				builder.setPositiveButton("Move", new MoveYarnLengthsListener(this));
				builder.setNegativeButton("Leave", new MainDismissDialogListener(this));
				builder.create().show();
			}
		}
		kpdWebButton.setOnClickListener(new KnitwebOpenListener(this));
		bbButton.setOnClickListener(new BbClickListener(this));
		sizeGuidesButton.setOnClickListener(new SizeGuidesOpenListener(this));
		myNeedlesButton.setOnClickListener(new MyNeedlesOpenListener(this));
		myYarnsButton.setOnClickListener(new MyYarnsOpenListener(this));
		myNotesButton.setOnClickListener(new MyNotesOpenListener(this));
		calculatorsButton.setOnClickListener(new CalculatorsOpenListener(this));
		counterButton.setOnClickListener(new CounterOpenListener(this));
		needleSizeButton.setOnClickListener(new OpenNeedlesListener(this));
		abbreviationsButton.setOnClickListener(new AbbreviationsListener(this));
		chartGarmentButton.setOnClickListener(new GarmentsListener(this));
		chartWoolButton.setOnClickListener(new WoolsListener(this));
		chartGenderButton.setOnClickListener(new GendersListener(this));
		listPatternsButton.setOnClickListener(new PatternsListener(this));
		referenceButton.setOnClickListener(new NeedleSizeListener(this));
		searchPatternsButton.setOnClickListener(new ExecuteQueryListener(this));
		statsButton.setOnClickListener(new PatternStatsListener(this));

		SharedPreferences.Editor editor = prefs.edit();
		// Launch counter for the banner: it starts at 6 when missing and grows by one on each run
		// of initApp. A fresh install reaches 16 on its tenth launch; the counter then resets to 0
		// and the banner loads silently, so the next banner needs 16 more launches.
		int count = prefs.getInt("displaybannercount", 6);
		count += 1;
		editor.putInt("displaybannercount", count);
		editor.commit();
		if (prefs.getInt("displaybannercount", 6) >= 16) {
			count = 0;
			editor.putInt("displaybannercount", count);
			editor.commit();
			loadBanner(true);
		}
		if (!backupPrompted && patterncount > 5) {
			backupPrompted = true;
			String backupPrompt = "";
			Boolean promptNeeded = true;
			// The reminder keys on the backup file in the pattern folder and its last-modified
			// time.
			File backup = new File(patternFolder + "/" + "backupknitdb");
			if (backup.exists()) {
				Long lastBackup = backup.lastModified();
				if (lastBackup + 1209600000 < System.currentTimeMillis()) // 2 weeks old
				{
					// Example: a backup 15 days and 3 hours old gives days 15 and hours 3,
					// producing 15 days & 3 hours; when hours is 0 the hours part is left out, and
					// day or hour becomes singular at exactly 1.
					long lastDateBackup = System.currentTimeMillis() - lastBackup;
					long days = ( lastDateBackup / ( 24 * 60 * 60 * 1000 ) );
					long hours = ( ( lastDateBackup % ( 24 * 60 * 60 * 1000 ) ) / ( 60 * 60 * 1000 ) );
					String daysText = "days";
					String hoursText = "hours";
					if (days == 1) {
						daysText = "day";
					}
					if (hours == 1) {
						hoursText = "hour";
					}
					if (hours == 0) {
						backupPrompt = "It's been " + days
								+ " "
								+ daysText
								+ " since the last KPD backup, would you like to make a backup now?"
								+ "\n\n(Only answer yes if you're not having any problems otherwise you will overwrite your good backup that may be required to fix the problem)";
					} else {
						backupPrompt = "It's been " + days + " " + daysText + " & " + hours + " " + hoursText
								+ " since the last KPD backup, would you like to make a backup now?"
								+ "\n\n(Only answer yes if you're not having any problems otherwise you will overwrite your good backup that may be required to fix the problem)";
					}
				} else {
					promptNeeded = false;
				}
			} else {
				// With no backup file the prompt is always shown.
				backupPrompt = "The KPD database has never been backed up, would you like to back it up now?";
			}
			if (promptNeeded) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle("Backup KPD Database & Preferences");
				b.setMessage(backupPrompt);
				b.setPositiveButton("Yes Please", new BackupDatabaseListener(this));
				b.setNegativeButton("No Thanks", new MainDismissListener(this));
				b.create().show();
			}
		}

	}

	/**
	 * Loads a promotional page into a new WebView only when a network is connected. With true (the
	 * launch-counter path) nothing is shown when offline; with false (the menu path) a toast
	 * explains that a connection is needed.
	 */
	private void loadBanner(Boolean showToasts) {
		// Load the promotional banner page
		if (showToasts == true) {
			bannerDisabled = false;
		} else {
			bannerDisabled = true;
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Despite the variable name, this is the active network of any type, so mobile data also
		// counts as connected.
		android.net.NetworkInfo wifi = connManager.getActiveNetworkInfo();
		Boolean wifiConnected = false;
		if (wifi != null && wifi.isAvailable() && wifi.isConnected()) {
			wifiConnected = true;
		}
		if (wifiConnected == false) {
			if (showToasts == false) {
				Toast.makeText(getApplicationContext(), "Internet connection required!", Toast.LENGTH_LONG).show();
			}
		} else {
			bannerWebView = new WebView(this);
			// Caching is turned off three ways, through the cache mode, clearing the cache and
			// no-cache request headers, so each load fetches the page again.
			bannerWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			bannerWebView.clearCache(true);
			bannerWebView.getSettings().setSupportZoom(false);
			bannerWebView.getSettings().setBuiltInZoomControls(false);
			bannerWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			bannerWebView.setScrollbarFadingEnabled(false);
			bannerWebView.getSettings().setLoadsImagesAutomatically(true);
			bannerWebView.setWebViewClient(new WebViewClient());
			Map<String, String> noCacheHeaders = new HashMap<String, String>(2);
			noCacheHeaders.put("Pragma", "no-cache");
			noCacheHeaders.put("Cache-Control", "no-cache");
			Random rdom100 = new Random();
			// A random value from 0 to 99 is added as a query parameter so the address varies
			// between loads.
			int unused = rdom100.nextInt(100);
			bannerWebView.loadUrl("http://banners.example/banner/banner.html" + "?unused=" + unused,
					noCacheHeaders);
			bannerWebView.setWebViewClient(new PatternWebViewClient(this, (byte) 0));
		}
	}

	/**
	 * Children are deleted before their directory because File.delete cannot remove a directory
	 * that still has entries; delete results are ignored.
	 */
	public final void deleteRecursively(File f) {
		if (f.isDirectory())
			for (File child : f.listFiles())
				deleteRecursively(child);

		f.delete();
	}

	/**
	 * Appends every regular file under path, recursing into subdirectories; a missing or
	 * unreadable path makes listFiles return null, and the walk returns without adding anything.
	 */
	public final void collectPdfFiles(String path) {
		File root = new File(path);
		File[] list = root.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f.isFile()) {
				pdfFiles.add(f);
			} else if (f.isDirectory()) {
				collectPdfFiles(f.getAbsolutePath());
			}
		}
	}

	/**
	 * Copies the whole source into destFile with one transferTo call, creating or truncating the
	 * destination; both channels are closed in finally, and any IOException reaches the caller.
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
		FileChannel source = null;
		FileChannel destination = null;
		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
			source.transferTo(0, source.size(), destination);
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}

	/**
	 * Saves at most one image gathered from the file at tempPath as a JPEG in patternFolder and
	 * registers it with the media store, counting each save in savedImageCount.
	 */
	public final void extractPatternImage(String tempPath, String filePath) {
		patternTitle = filePath;
		pageImages.clear();
		try {
			pdfDocument = new com.a.b.e.ej(tempPath);
			com.a.b.e.h.as textStripper = new com.a.b.e.h.as(pdfDocument);
			SearchResultCollector imagesContainer = new SearchResultCollector(this, "");
			// Pages are visited from 1 upward; the scan stops early once more than 60 entries are
			// in pageImages.
			for (int j = 1; j <= pdfDocument.b(); j++) {
				textStripper.a(j, imagesContainer);
				if (pageImages.size() > 60) {
					break;
				}
			}
		} catch (Throwable e) {
			// When the file cannot be opened or scanned, the method returns with nothing saved.
			return;
		} // the PDF could not be read

		if (pageImages.size() > 0) {
			// Sorted in the reverse of PatternSizeComparator's order, and only the first three
			// entries are tried; the first one that decodes and is written ends the loop.
			Collections.sort(pageImages, Collections.reverseOrder(new PatternSizeComparator((byte) 0)));
			for (int x = 0; x < pageImages.size() && x != 3; x++) {

				try {
					if (pdfDocument.b( ( (PatternEntry) pageImages.get(x) ).pageNumber).toString().length() > 0) {
						byte[] imagedata = ( (PatternEntry) pageImages.get(x) ).image.b();
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A bounds-only decode reads the dimensions without allocating pixels, so
						// the scale can be chosen before the real decode.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length, options);
						int reqWidth = 260;
						// Find the correct scale value. It should be the
						// power of 2.
						int width_tmp = options.outWidth;
						int scale = 1;
						while (true) {
							// Doubles scale until one more halving would take the width under 260.
							// Example: width 1200 gives scale 4, about 300 pixels wide; width 400
							// keeps scale 1.
							if (( width_tmp / scale / 2 ) < reqWidth) {
								break;
							}
							scale *= 2;
						}
						// Decode to get Bitmap image at the approximate
						// size
						BitmapFactory.Options o2 = new BitmapFactory.Options();
						o2.inSampleSize = scale;
						o2.inDither = false; // Disable Dithering mode
						o2.inPurgeable = true;
						o2.inInputShareable = true;
						o2.inTempStorage = new byte[32 * 1024];
						Bitmap bitmap = BitmapFactory
								.decodeByteArray(imagedata, 0, imagedata.length, o2);
						// A null bitmap means the data could not be decoded, so the loop moves to
						// the next entry.
						if (bitmap != null) {
							FileOutputStream fos = new FileOutputStream(patternFolder + "/"
									+ ( (PatternEntry) pageImages.get(0) ).filePath + ".jpg");
							BufferedOutputStream bos = new BufferedOutputStream(fos);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
							savedImageCount += 1;
							fos.flush();
							fos.close();
							// The written file is also inserted into the media store so gallery
							// apps can list it.
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.TITLE,
									( (PatternEntry) pageImages.get(0) ).filePath + ".jpg");
							values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
							values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
							values.put(MediaStore.Images.Media.DESCRIPTION, "KPD Image");
							values.put(MediaStore.Images.Media.DATA, patternFolder + "/"
									+ ( (PatternEntry) pageImages.get(0) ).filePath + ".jpg");
							appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							System.gc();
							break;

						} else {
							System.gc();
						}
					}
				} catch (Throwable e) {
					System.gc();
				} // the image could not be written so continue to the next
			}
		}
		pdfDocument.f();
	}

	/**
	 * Upper-cases the first character and every character that follows a non-letter, non-digit.
	 * Example: baby cardi-jacket becomes Baby Cardi-Jacket. An empty string comes back unchanged
	 * because the loop never runs.
	 */
	public static String capitaliseWords(String string) {
		for (int i = 0; i < string.length(); i++) {
			if (i == 0) {
				string = String.format("%s%s", Character.toUpperCase(string.charAt(0)), string.substring(1));
			}
			if (!Character.isLetterOrDigit(string.charAt(i)) && i + 1 < string.length()) {

				string = String.format("%s%s%s", string.subSequence(0, i + 1),
						Character.toUpperCase(string.charAt(i + 1)), string.substring(i + 2));
			}
		}
		return string;
	}

	private static String[] getStorageRoots() {
		// Candidates go into a set, so duplicate paths collapse and the order of the returned
		// array is not defined.
		Set<String> set = new HashSet<String>();
		String primaryStorageEnv = System.getenv("EXTERNAL_STORAGE");
		String secondaryStorageEnv = System.getenv("SECONDARY_STORAGE");
		String emulatedPrimaryStorageEnv = System.getenv("EMULATED_STORAGE_TARGET");
		// Without an emulated target, the primary root comes from EXTERNAL_STORAGE, or
		// /storage/sdcard0 when that variable is empty.
		if (TextUtils.isEmpty(emulatedPrimaryStorageEnv)) {
			if (TextUtils.isEmpty(primaryStorageEnv)) {
				set.add("/storage/sdcard0");
			} else {
				set.add(primaryStorageEnv);
			}
		} else {
			String emulatedPrimaryStorageDir = "";
			// On API 17 and later the last segment of the external storage path is appended only
			// when it is numeric. Example: with target /storage/emulated and path
			// /storage/emulated/0 the root becomes /storage/emulated/0; a segment such as sdcard
			// is discarded.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				final String absoluteStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				String[] parts = slashPattern.split(absoluteStoragePath);
				emulatedPrimaryStorageDir = parts[parts.length - 1];
				boolean itsanumber = true;
				try {
					Integer.valueOf(emulatedPrimaryStorageDir);
				} catch (NumberFormatException nfe) {
					itsanumber = false;
				}
				if (itsanumber == false) {
					emulatedPrimaryStorageDir = "";
				}
			}
			if (TextUtils.isEmpty(emulatedPrimaryStorageDir)) {
				set.add(emulatedPrimaryStorageEnv);
			} else {
				set.add(emulatedPrimaryStorageEnv + File.separator + emulatedPrimaryStorageDir);
			}
		}
		if (!TextUtils.isEmpty(secondaryStorageEnv)) {
			// SECONDARY_STORAGE can hold several paths joined by the path separator, a colon on
			// Android, and each one is added separately.
			String secondaryStorageEnvArray[] = secondaryStorageEnv.split(File.pathSeparator);
			Collections.addAll(set, secondaryStorageEnvArray);
		}
		String[] storageRoots = new String[set.size()];
		storageRoots = set.toArray(storageRoots);
		return storageRoots;
	}

	/**
	 * Probes by creating and deleting a temp file in the directory; a missing or read-only
	 * directory makes createTempFile throw, giving false. The delete result is not checked, so
	 * true means a file could be created there.
	 */
	static boolean isWritableDirectory(String directoryPath) {
		boolean writableDirectory = false;
		File tempFile = null;
		try {
			tempFile = File.createTempFile("writetest", ".tmp", new File(directoryPath));
		} catch (IOException e) {
			e.printStackTrace();
			return writableDirectory;
		}
		if (tempFile.exists()) {
			try {
				tempFile.delete();
				writableDirectory = true;
			} catch (Exception e) {
			}
		}
		return writableDirectory;
	}

	/**
	 * Free bytes on the volume holding the given path, or 0 when external storage is not mounted
	 * or StatFs throws; the parameter hides the static patternFolder field inside this method.
	 */
	static long getAvailableBytes(String patternFolder) {
		long availableBytes = 0;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File path = new File(patternFolder);
			try {
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				availableBytes = stat.getAvailableBlocks() * blockSize;
			} catch (Throwable e) {
			}
		}
		return availableBytes;
	}
}
