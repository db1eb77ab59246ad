/*
 * Robolectric tests of main, the home screen. They cover the first start, the exit paths, choosing
 * the pattern folder, and the one-time move of weight values into length columns. They also cover
 * PDF import with thumbnails, the statistics dialog, the reference screens and the forum button.
 * insert, also used by ChartsTest, writes through its own DatabaseHelper connection, so rows can
 * be seeded before or after main opens main.database. column reads back through that static
 * database. Most tests start main, press a button, then check the dialog, toast, preferences or
 * database.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The home screen's jobs: start-up and exit, the yarn-length move, import, statistics, references. */
public class HomeScreenTest extends AppTestBase {

	/** Adds a row to the app's database, whether main has it open or not. */
	static void insert(String table, String... pairs) {
		// A connection is opened and closed for each row, so seeding works whether or not main
		// holds its own open database.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		// pairs must alternate column and value; every value is stored as a string.
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		db.insert(table, null, values);
		db.close();
	}

	private static String column(String sql) {
		// The query must match a row; the first row's first column is returned as text, so numbers
		// compare as strings like "150".
		Cursor c = main.database.rawQuery(sql, null);
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		return value;
	}

	@Test
	public void startsOnTheHomeScreenAndBackExitsAfterTheTransition() {
		main home = startMain();
		assertEquals("0 My Patterns", ((Button) home.findViewById(R.id.listpatterns)).getText().toString());
		assertEquals("Getting Started", title(dialog()));
		assertTrue(message(dialog()).contains("KPD is using " + folder.getPath() + " to store your patterns."));
		assertEquals("Cardigan,Cardi", prefs.getString("garmentcardigan", null));
		// On the first start the ad view is not shown.
		assertFalse(shown(home.findViewById(R.id.adMob2)));

		home.onBackPressed();
		assertFalse("finished before the exit transition ran", home.isFinishing());
		idle();
		assertTrue(home.isFinishing());

		// An EXIT extra makes main finish during setup itself.
		Intent exit = new Intent(RuntimeEnvironment.getApplication(), main.class).putExtra("EXIT", true);
		assertTrue(Robolectric.buildActivity(main.class, exit).setup().get().isFinishing());
	}

	@Test
	public void choosesThePatternFolderOnFirstRun() {
		// Removing the stored folder makes this start behave as a first run, so main chooses the
		// folder again.
		prefs.edit().remove("patternfolder").commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main home = startMain();
		// With storage mounted, the folder is a knitting directory inside the app's external files
		// directory, and it is created.
		String appFolder = new File(home.getExternalFilesDir(null), "knitting").getPath();
		assertEquals(appFolder, prefs.getString("patternfolder", ""));
		assertTrue(new File(appFolder).isDirectory());

		// Without mounted storage it falls back to the external storage root instead of failing.
		main.storageVolumes.clear();
		prefs.edit().remove("patternfolder").commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		startMain();
		String fallback = Environment.getExternalStorageDirectory().getPath() + "/knitting";
		assertEquals(fallback, prefs.getString("patternfolder", ""));
		assertTrue(new File(fallback).isDirectory());
	}

	@Test
	public void movesYarnLengthsOnceWhenAsked() {
		String offer = "IMPORTANT UPDATE PLEASE READ - Action required!";
		// A false flag means the move has not been offered yet; the start sets it to true.
		prefs.edit().putBoolean("newlengthupdate", false).commit();
		startMain();
		// Without patterns nothing is offered, and the offer never comes back.
		assertEquals("Getting Started", title(dialog()));
		assertTrue(prefs.getBoolean("newlengthupdate", false));

		// After the move, the Hat's weight of 150 becomes its length and its qty becomes 0. The
		// yarn's 50g and 200 move to yarnlength and total_length, and its total_weight becomes 0.
		insert("patterns", "name", "Hat", "qty", "150");
		insert("patterns", "name", "Scarf", "qty", "0");
		insert("myyarns_table", "yarnweight", "50g", "total_weight", "200");
		prefs.edit().putBoolean("newlengthupdate", false).commit();
		startMain();
		assertEquals(offer, title(dialog()));
		// The move needs two confirmations: the offer, then Confirm Move.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Confirm Move", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("150", column("SELECT yarnlength FROM patterns WHERE name = 'Hat'"));
		assertEquals("0", column("SELECT qty FROM patterns WHERE name = 'Hat'"));
		assertEquals("50g", column("SELECT yarnlength FROM myyarns_table"));
		assertEquals("200", column("SELECT total_length FROM myyarns_table"));
		assertEquals("0", column("SELECT total_weight FROM myyarns_table"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void importsPdfsFromThePatternFolder() throws Exception {
		main home = startMain();
		Button importButton = (Button) home.findViewById(R.id.searchpatterns);
		click(home, R.id.searchpatterns);
		// With an empty folder, import only shows a toast.
		assertEquals("You need to download or add some pdf patterns to the 'knitting' folder", toast());

		writePdf(new File(folder, "baby hat.pdf"), true, "Baby hat");
		// renamed for its apostrophe, it keeps its file's time as datecreated
		writePdf(new File(folder, "mum's hat.pdf"), false, "Mum's hat")
				.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2023-05-06 07:08:09").getTime());
		importButton.performClick();
		// The search runs in the background: the button reads Searching... until idle() lets it
		// finish.
		assertEquals("Searching...", importButton.getText().toString());
		idle();
		assertEquals("Import Patterns", importButton.getText().toString());
		assertEquals("2 new patterns added", toast());
		assertEquals("2 My Patterns", ((Button) home.findViewById(R.id.listpatterns)).getText().toString());
		assertEquals("*Baby Hat", column("SELECT name FROM patterns WHERE thefile = 'baby hat.pdf'"));
		// The apostrophe is removed from both the file and the name: "mum's hat.pdf" becomes "mums
		// hat.pdf", named *Mums Hat. Names get a leading * and capitalised words.
		assertEquals("*Mums Hat", column("SELECT name FROM patterns WHERE thefile = 'mums hat.pdf'"));
		assertTrue(new File(folder, "mums hat.pdf").exists());
		assertEquals("2023-05-06 07:08:09", column("SELECT datecreated FROM patterns WHERE thefile = 'mums hat.pdf'"));

		// The thumbnail is the PDF's picture: red on the left, blue on the right.
		String id = column("SELECT _id FROM patterns WHERE thefile = 'baby hat.pdf'");
		// The thumbnail is stored in the pattern folder as the pattern's id with a .jpg suffix.
		byte[] jpeg = Files.readAllBytes(new File(folder, id + ".jpg").toPath());
		Bitmap thumbnail = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// Samples are taken at a quarter and three quarters of the width, on the middle row.
		int left = thumbnail.getPixel(thumbnail.getWidth() / 4, thumbnail.getHeight() / 2);
		int right = thumbnail.getPixel(thumbnail.getWidth() * 3 / 4, thumbnail.getHeight() / 2);
		assertTrue(Color.red(left) > 150 && Color.blue(left) < 100);
		assertTrue(Color.blue(right) > 150 && Color.red(right) < 100);
		String other = column("SELECT _id FROM patterns WHERE thefile = 'mums hat.pdf'");
		// No thumbnail is written for the second PDF.
		assertFalse(new File(folder, other + ".jpg").exists());

		// Both files are already known, so a second import finds nothing.
		click(home, R.id.searchpatterns);
		assertEquals("No new patterns!", toast());
	}

	@Test
	public void showsPatternStatistics() {
		main home = startMain();
		click(home, R.id.stats);
		assertEquals("Pattern Statistics", title(dialog()));
		// With no patterns the Oldest and Newest lines are left out.
		assertTrue(message(dialog()).startsWith("Number of Patterns = 0\n"));
		assertFalse(message(dialog()).contains("Oldest"));

		// Stored dates are shown as day/month/year: 2020-01-02 appears as 02/01/2020.
		insert("patterns", "gender", "Baby", "rate", "4", "datecreated", "2020-01-02 10:00:00", "qty", "50",
				"yarnlength", "49");
		insert("patterns", "gender", "Baby", "rate", "5", "datecreated", "2021-03-04 09:00:00", "qty", "1000",
				"yarnlength", "0");
		click(home, R.id.stats);
		String stats = message(dialog());
		assertTrue(stats.startsWith("Number of Patterns = 2\n\nOldest\t\t02/01/2020\nNewest\t04/03/2021\n"));
		assertTrue(stats.contains("\nGender\n\tNot Set  = 0\n\tBaby  = 2\n"));
		assertTrue(stats.contains("\n\t4 Stars  = 1\n\t5 Stars  = 1\n"));
		// Weight and length bands include their lower bound.
		String weights = stats.substring(stats.indexOf("Yarn Weight"), stats.indexOf("Yarn Length"));
		String lengths = stats.substring(stats.indexOf("Yarn Length"), stats.indexOf("Ratings"));
		// A qty of 50 counts in 50 to 100, not under 50. A qty of 1000 counts in Greater than
		// 1000, not 950 to 1000. Length 49 is under 50, and length 0 counts as Not Set.
		assertTrue(weights.contains("Less than 50  = 0\n\tBetween 50 & 100  = 1\n"));
		assertTrue(weights.contains("Between 950 & 1000  = 0\n\tGreater than 1000  = 1"));
		assertTrue(lengths.contains("Not Set  = 1\n\tLess than 50  = 1\n"));
		// Rows inserted without a pattern type are counted as Knitting Patterns, not Not Set.
		assertTrue(stats.contains("\nPattern Type\n\tNot Set  = 0\n\tCrochet Patterns  = 0\n\tKnitting Patterns  = 2"));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void showsTheAbbreviations() {
		click(startMain(), R.id.abbreviations);
		AlertDialog abbreviations = dialog();
		assertEquals("Abbreviations", title(abbreviations));
		assertTrue(message(abbreviations).contains("\tk2tog = knit 2 stitches together\n"));
		// Cancelling the dialog closes it.
		abbreviations.cancel();
		assertFalse(abbreviations.isShowing());
	}

	@Test
	public void showsNeedleSizesForYarnWeights() {
		click(startMain(), R.id.ref);
		assertEquals("Yarn Weight to Needle Size Reference", title(dialog()));
		assertTrue(message(dialog()).contains("Aran / Fisherman / Worsted\n\t4 to 5.5 mm"));
	}

	@Test
	public void showsTheNeedleSizeTable() throws Exception {
		needlesdailog table = open(startMain(), R.id.needlesize);
		ListView list = (ListView) table.findViewById(R.id.needlelist);
		// The table has 25 rows; row 2 is checked cell by cell.
		assertEquals(25, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		String[] cells = { "2.75", "12", "2", "B" };
		int[] ids = { R.id.column1, R.id.column2, R.id.column3, R.id.column4 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(cells[i], ((TextView) row.findViewById(ids[i])).getText().toString());
		}
		click(table, R.id.needlesizedialogbutton);
		// The dialog's button finishes the needle-size activity.
		assertTrue(table.isFinishing());
	}

	@Test
	public void bbButtonOpensTheForum() {
		main home = startMain();
		click(home, R.id.bb);
		Intent forum = shadowOf(home).getNextStartedActivity();
		// The forum button starts an ACTION_VIEW intent for the forum thread.
		assertEquals(Intent.ACTION_VIEW, forum.getAction());
		assertEquals("http://kpd-forum.example/index.cgi?action=display&board=announce&thread=5&page=1",
				forum.getDataString());

		// Without a browser the app says so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(home, R.id.bb);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Error opening web browser!", toast());
	}
}
