/*
 * Drives the app's pattern-folder relocation flow under Robolectric. Each test starts main with
 * files in the current folder or none, picks a folder through the two helpers, and answers the
 * confirm dialog. chooseFolder opens the explanation dialog from the menu and accepts it, and then
 * browseAndSelect clicks one named row per level before pressing Select. Assertions check the
 * "patternfolder" preference, main.patternFolder and which files exist on disk. The cases are a
 * same-folder pick, a failing copy, a full move, cancel, update-only, and an unusable pick that
 * falls back to the app-specific folder.
 */
package com.elrizo.knitting;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Set Pattern Folder Location (J67): the folder browser, the checks and the move. */
public class PatternFolderTest extends AppTestBase {

	/** Menu 9, Okay, then the folder browser from external storage down the given folders, and Select. */
	private static void chooseFolder(main home, String... path) {
		shadowOf(home).clickMenuItem(9);
		// Runs the main looper so the dialog raised by the menu click exists before dialog() reads
		// it.
		idle();
		AlertDialog explain = dialog();
		assertEquals("Set / Change Pattern Folder Location", title(explain));
		press(explain, BUTTON_POSITIVE);
		browseAndSelect(path);
	}

	/** In the folder browser, goes down the given folders from where it stands, then Select. */
	static void browseAndSelect(String... path) {
		for (String name : path) {
			AlertDialog listing = dialog();
			ListAdapter rows = listing.getListView().getAdapter();
			// Stays -1 if no row matches, which fails the assertion below. Up-folder rows are
			// skipped, and if names repeat the last match wins; rows [up, "kpd", "Full"] with name
			// "Full" give row 2.
			int row = -1;
			for (int i = 0; i < rows.getCount(); i++) {
				FolderEntry entry = (FolderEntry) rows.getItem(i);
				if (!entry.upFolder && entry.getName().equals(name)) {
					row = i;
				}
			}
			assertTrue("no row " + name, row >= 0);
			shadowOf(listing).clickOnItem(row);
			// Lets the click take effect so the next pass, or the Select press, sees the listing
			// for the folder just entered.
			idle();
		}
		press(dialog(), BUTTON_POSITIVE); // Select
	}

	@Test
	public void movesThePatternsToAChosenFolder() throws Exception {
		writePdf(new File(folder, "a.pdf"), false, "Lace Shawl");
		writePdf(new File(folder, "b.pdf"), false, "Cable Hat");
		new FileOutputStream(new File(folder, "1.jpg")).close();
		main home = startMain();
		chooseFolder(home, "kpd");
		// The later assertions show the app puts "knitting" under the pick, so picking "kpd"
		// resolves to the current folder and is refused with a toast.
		assertEquals("Oops! The new knitting folder location must not be the same as the current folder!", toast());

		// a copy that fails (a folder stands where b.pdf would go) keeps the old folder whole
		File full = new File(Environment.getExternalStorageDirectory(), "Full");
		// mkdirs makes b.pdf a directory inside Full/knitting, so copying b.pdf there fails.
		new File(full, "knitting/b.pdf").mkdirs();
		chooseFolder(home, "Full");
		press(dialog(), BUTTON_POSITIVE); // Update & Move
		assertEquals("Something when wrong while moving patterns, current version maintained!", message(dialog()));
		// After the failed copy the source file and the stored preference are both unchanged.
		assertTrue(new File(folder, "b.pdf").exists());
		assertEquals(folder.getPath(), prefs.getString("patternfolder", ""));
		// Dismisses the error dialog so the next chooseFolder starts from the home screen.
		press(dialog(), BUTTON_POSITIVE);

		File chosen = new File(Environment.getExternalStorageDirectory(), "New Place");
		chosen.mkdirs();
		chooseFolder(home, "New Place");
		AlertDialog confirm = dialog();
		assertEquals("Confirm New KPD Folder Location", title(confirm));
		press(confirm, BUTTON_POSITIVE); // Update & Move
		File moved = new File(chosen, "knitting");
		assertEquals(moved.getPath(), prefs.getString("patternfolder", ""));
		assertEquals(moved.getPath(), main.patternFolder);
		for (String name : new String[] { "a.pdf", "b.pdf", "1.jpg" }) {
			assertTrue(name, new File(moved, name).exists());
		}
		// A full move deletes the old folder once every file has been copied.
		assertFalse(folder.exists());
		AlertDialog done = dialog();
		assertTrue(message(done).startsWith("Patterns folder update successful!"));
		press(done, BUTTON_POSITIVE);
		// Acknowledging success relaunches main.
		assertEquals(main.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateOnlyLeavesTheFilesAndCancelRemovesTheEmptyFolder() throws Exception {
		File pdf = writePdf(new File(folder, "a.pdf"), false, "Mittens");
		File chosen = new File(Environment.getExternalStorageDirectory(), "other");
		chosen.mkdirs();
		main home = startMain();
		chooseFolder(home, "other");
		// Cancel leaves no knitting folder under the pick and keeps the old preference.
		press(dialog(), BUTTON_NEGATIVE); // Cancel Update
		assertFalse(new File(chosen, "knitting").exists());
		assertEquals(folder.getPath(), prefs.getString("patternfolder", ""));

		chooseFolder(home, "other");
		// Update Only stores the new path but copies nothing, so a.pdf stays where it was.
		press(dialog(), BUTTON_NEUTRAL); // Update Only
		assertEquals(new File(chosen, "knitting").getPath(), prefs.getString("patternfolder", ""));
		assertTrue(pdf.exists());
		assertFalse(new File(chosen, "knitting/a.pdf").exists());

		// With no pattern files to move only "Update Location" is offered.
		pdf.delete();
		home = startMain();
		File third = new File(Environment.getExternalStorageDirectory(), "third");
		third.mkdirs();
		chooseFolder(home, "third");
		AlertDialog confirm = dialog();
		assertTrue(message(confirm).startsWith("Update KPD folder location. (No pattern files will be moved)"));
		// With nothing to move, the move button is hidden and only the neutral Update Location is
		// offered.
		assertFalse(shown(confirm.getButton(BUTTON_POSITIVE)));
		press(confirm, BUTTON_NEUTRAL);
		assertEquals(new File(third, "knitting").getPath(), main.patternFolder);
	}

	@Test
	public void anUnusablePickOffersTheAppFolderAndWaitsForTheAnswer() throws Exception {
		File blocked = new File(Environment.getExternalStorageDirectory(), "Blocked");
		blocked.mkdirs();
		// A plain file named knitting blocks making the knitting folder under Blocked.
		new File(blocked, "knitting").createNewFile();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main home = startMain();
		chooseFolder(home, "Blocked");
		AlertDialog offer = dialog();
		assertTrue(message(offer).contains("However we can use the 'application specific folder:'"));
		press(offer, BUTTON_NEGATIVE); // No
		// No leaves the same offer dialog showing and the pattern folder unchanged.
		assertEquals(offer, dialog());
		assertEquals(folder.getPath(), main.patternFolder);

		chooseFolder(home, "Blocked");
		press(dialog(), BUTTON_POSITIVE); // Yes
		press(dialog(), BUTTON_NEUTRAL); // Update Location
		// Accepting the offer, then Update Location, puts the folder at knitting inside
		// getExternalFilesDir(null).
		assertEquals(new File(home.getExternalFilesDir(null), "knitting").getPath(), main.patternFolder);
	}
}
