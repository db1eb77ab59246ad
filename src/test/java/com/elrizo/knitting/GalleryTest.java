/*
 * Robolectric tests of the grid gallery activity reached from the pattern list. gallery() imports
 * two PDFs through main, changes the hat's row with SQL, opens the patterns list, picks menu item
 * 6 and returns the started grid. pick() taps a cell and chooses an entry in the dialog that tap
 * opens. The tests check the intent each menu entry starts, deleting and yarn matching, and the
 * column and image-scale settings, which are stored in preferences and read by the next gallery.
 * home and list are kept in fields so that later steps can reopen the gallery from the same list.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;

/** The gallery (J15): main, My Patterns, then the list's options menu "Gallery". */
public class GalleryTest extends AppTestBase {

	private main home;
	private patterns list;

	/** Imports hat.pdf and jumper.pdf with pictures (cells 0 and 1) and opens the gallery. */
	private grid gallery(String hatData) throws Exception {
		home = startMain();
		writePdf(new File(folder, "hat.pdf"), true, "Hat");
		writePdf(new File(folder, "jumper.pdf"), true, "Jumper");
		click(home, R.id.searchpatterns);
		// The update runs after the import so that it changes the row the import just made.
		// hatData is pasted into the SQL as it is, so callers pass literal column assignments.
		main.database.execSQL("UPDATE patterns SET " + hatData + " WHERE name = '*Hat'");
		list = open(home, R.id.listpatterns);
		shadowOf(list).clickMenuItem(6);
		return next(list);
	}

	/** Taps a cell and picks an entry of its menu. */
	private static void pick(grid gallery, int cell, int item) {
		// clickOnItem picks the dialog entry by position, and idle() lets any started work finish
		// before the caller checks.
		shadowOf(gallery.gridView).performItemClick(cell);
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	@Test
	public void cellMenuOpensCountsZoomsLocatesAndSharesThePattern() throws Exception {
		grid gallery = gallery("patterninuse = 1");
		// patterns.ids follows list order: index 0 is the hat and index 1 the jumper, matching
		// cells 0 and 1.
		String hat = patterns.ids.get(0), jumper = patterns.ids.get(1);
		assertEquals("*Jumper", ((TextView) gallery.gridView.getChildAt(1).findViewById(R.id.txt2)).getText().toString());
		// Each image view is tagged with its thumbnail's path, which is named after the pattern's
		// id.
		assertEquals(folder + "/" + jumper + ".jpg", gallery.gridView.getChildAt(1).findViewById(R.id.img2).getTag());

		pick(gallery, 0, 1);  // Open PDF
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		assertEquals(folder + "/hat.pdf", view.getData().getPath());

		pick(gallery, 1, 2);  // Zoom Image
		Zoom zoom = next(gallery);
		assertEquals(40, ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.zoomimage)).getDrawable()).getBitmap().getWidth());

		pick(gallery, 0, 5);  // Row Counter
		Intent counter = shadowOf(gallery).getNextStartedActivity();
		assertEquals(counter_pat.class.getName(), counter.getComponent().getClassName());
		assertEquals(hat, counter.getStringExtra("db_id"));
		assertEquals("patterns", counter.getStringExtra("sender_id"));
		// The inuse value of 1 comes from patterninuse = 1, set through hatData.
		assertEquals(1, counter.getIntExtra("inuse", 0));

		pick(gallery, 1, 7);  // Share Pattern
		// The share is wrapped in a chooser, so the real send intent is found in its EXTRA_INTENT.
		Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", send.getType());
		assertEquals("file://" + folder + "/jumper.pdf", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

		pick(gallery, 1, 4);  // Locate Pattern in List
		// peek rather than get, so that next(gallery) below can still take this intent and start
		// the list from it.
		Intent locate = shadowOf(gallery).peekNextStartedActivity();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, locate.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		patterns located = next(gallery);
		ListView rows = located.getListView();  // the located row is highlighted
		// Row 1 is the jumper, the pattern that was located, and it is the row drawn with the
		// highlight background.
		assertEquals(R.drawable.listviewbackground,
				shadowOf(rows.getAdapter().getView(1, null, rows).getBackground()).getCreatedFromResId());

		// The file is removed after the import, which shows that Open PDF checks for the file each
		// time it is used.
		new File(folder, "hat.pdf").delete();
		pick(gallery, 0, 1);
		assertEquals("Missing PDF pattern", toast());
	}

	@Test
	public void deletingAPatternKeepsTheOtherCellsDataForMatching() throws Exception {
		// The hat gets an Aran yarn type and a weight of 300, so it can match the 400 of Aran yarn
		// inserted below.
		grid gallery = gallery("wooltype = 'Aran / Fisherman', qty = 300, yarnlength = ''");  // a blank length
		String hat = patterns.ids.get(0);
		main.database.execSQL("INSERT INTO myyarns_table (yarntype, total_weight) VALUES ('Aran / Fisherman', 400)");
		pick(gallery, 0, 6);  // Match with 'My Yarns'
		assertEquals("My Yarns Match: *Hat", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);  // Match Anyway
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);  // without needle sizes
		Intent match = shadowOf(gallery).getNextStartedActivity();
		assertEquals("Aran / Fisherman", match.getStringExtra("selected_pattern_yarn"));
		// Both the yarn type and the quantity are passed on as strings in the match intent.
		assertEquals("300", match.getStringExtra("selected_pattern_qty"));

		// Deleting removes the PDF and its thumbnail, drops the cell, and updates the My Patterns
		// count on main's static button.
		pick(gallery, 0, 3);  // Delete Pattern
		assertEquals("Delete Pattern Files?", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder, "hat.pdf").exists());
		assertFalse(new File(folder, hat + ".jpg").exists());
		assertEquals(1, gallery.gridView.getCount());
		assertEquals("1 My Patterns", main.listPatternsButton.getText().toString());
		// With the hat gone, the jumper is now in cell 0.
		pick(gallery, 0, 6);  // the jumper, which has neither weight nor length
		assertEquals("Weight or Length has to have a value!", toast());

		// With no yarns left, the same jumper gets the no-yarns toast, so that check comes before
		// the missing-weight check.
		main.database.delete("myyarns_table", null, null);
		pick(gallery, 0, 6);
		assertEquals("You have not created any 'My Yarns' yet!", toast());
	}

	@Test
	public void columnsAndScaleApplyToTheCellsAndAreKept() throws Exception {
		grid gallery = gallery("rate = 0");
		shadowOf(gallery).clickMenuItem(1);  // Columns: each gap is a tenth of a column
		Spinner columns = (Spinner) shadowOf(dialog()).getView();
		columns.setSelection(2);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, prefs.getInt("numbergridcolumns", 0));
		// Four columns plus three gaps of a tenth of a column each make 4.3 column widths; for
		// example, a screen width of 1080 gives 251.
		assertEquals((int) (gallery.screenWidth / 4.3f), gallery.gridView.getColumnWidth());
		shadowOf(gallery).clickMenuItem(1);
		columns.setSelection(3);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);  // Cancel puts back the applied count
		// Cancel undoes the change to position 3, leaving the spinner showing 4.
		assertEquals("4", columns.getSelectedItem());

		shadowOf(gallery).clickMenuItem(2);  // Image Scale
		((Spinner) shadowOf(dialog()).getView()).setSelection(2);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		ImageView cell = (ImageView) gallery.gridView.getChildAt(0).findViewById(R.id.img2);
		// Scale choice 2 makes every cell's image stretch with FIT_XY.
		assertEquals(ImageView.ScaleType.FIT_XY, cell.getScaleType());

		// Reopening from the same list shows that both settings are read back when a gallery
		// starts.
		shadowOf(list).clickMenuItem(6);  // the next gallery starts with both settings
		grid again = next(list);
		assertEquals(4, again.columnCount);
		assertEquals(ImageView.ScaleType.FIT_XY, again.imageScaleType);
	}
}
