/*
 * Robolectric tests that drive the row counter shown beside a pattern (counter_pat) and its text
 * editor (Edithtmlpattern) through their own buttons, menus and dialogs. openCounter reaches the
 * counter the way a user does: it writes two PDFs, imports them from main, opens My Patterns, taps
 * a row and presses Counter in its options dialog. counterFor instead starts counter_pat straight
 * from an intent, so the PDF may be missing or broken. Assertions read the static counter_pat.dbId
 * and counter_pat.patternText even after an activity finishes, so they depend on those fields
 * still holding the last opened pattern. Saved state is checked in prefs under keys built from
 * that id, and in the id-named .html cache in the pattern folder.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J17-J19: the counter beside a pattern, the pattern's text in it, and the text editor. */
public class PatternCounterTest extends AppTestBase {

	/**
	 * Six lines of pattern text; the third is the "Row 1: knit 2, purl 2" line the reading test
	 * looks for, and the reload test rewrites the PDF with a different sixth line.
	 */
	static final String[] HAT = { "Baby Hat in double knitting yarn, worked in the round on 4 mm needles.",
			"Cast on 80 sts and join to work in the round without twisting.",
			"Row 1: knit 2, purl 2 to the end of the round.",
			"Row 2: as row 1. Repeat these 2 rows until the work measures 5 cm.",
			"Body: knit every round until the hat measures 14 cm from the cast on edge.",
			"Crown: knit 2 together to the end, then thread the yarn through the stitches." };

	/**
	 * Kept so the reading test can later press main's Row Counter button and get the counter back.
	 */
	private main home;
	/**
	 * The PDF the counter actually opened, taken from its fileName, so a test can rewrite or
	 * delete that very file.
	 */
	private File pdf;

	/** Imports two PDFs from main, opens My Patterns and the counter of the given row. */
	private counter_pat openCounter(int row) throws Exception {
		// Both files get the same text, so only the name tells them apart; the list sorts them as
		// baby hat at row 0 and tea cosy at row 1.
		writePdf(new File(folder, "baby hat.pdf"), false, HAT);
		writePdf(new File(folder, "tea cosy.pdf"), false, HAT);
		home = startMain();
		click(home, R.id.searchpatterns);
		patterns list = open(home, R.id.listpatterns);
		shadowOf(list.getListView()).performItemClick(row);
		idle();
		// A tap on a row leaves its options dialog open; its Counter button starts counter_pat
		// from the list activity.
		latestDialog().findViewById(R.id.patterns_dialog_counter).performClick();
		idle();
		// The counter is the activity the list started, so it must be fetched from list and not
		// from home.
		counter_pat c = next(list);
		pdf = new File(c.fileName);
		return c;
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Touches land at height 5 and the given x, with no meta state; down and event time are both
	 * now, so each event stands alone rather than continuing a gesture.
	 */
	private static void touch(View view, int action, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
	}

	/** Draws the screen once, as the device does after each frame, so smooth scrolls end. */
	private static void drawFrame(View screen) {
		// The bitmap takes the screen's laid-out size, so the screen must already have a width and
		// height above zero or createBitmap throws.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void countsRowsBesideThePatternAndMarksItInUse() throws Exception {
		// Row 1 is tea cosy, which the next assertion confirms.
		counter_pat c = openCounter(1);
		View s = c.getWindow().getDecorView();
		assertEquals("tea cosy.pdf", pdf.getName());
		((EditText) c.findViewById(R.id.counter_rowmax1)).setText("2");
		// With a last row of 2, the third press goes past it: a toast is shown and the count stays
		// at 2.
		for (int i = 0; i < 3; i++)
			click(c, R.id.counter_rowup1);
		assertEquals("You have completed the last row (2)", toast());
		assertEquals("2", text(s, R.id.counter_rowup1));
		((EditText) c.findViewById(R.id.counter_repeats3)).setText("4");
		// With a 4-row repeat, five presses give count 5, which is row 1 of repeat 2; one press
		// down gives count 4, row 4 of repeat 1, in the second wording.
		for (int i = 0; i < 5; i++)
			click(c, R.id.counter_rowup3);
		assertEquals("Row 1 of repeat 2", text(s, R.id.counter_info3));
		click(c, R.id.counter_rowdown3);
		assertEquals("Row 4, Repeat 1", text(s, R.id.counter_info3));
		click(c, R.id.counter_rowup2);
		// The reset asks first, and after confirmation a zero count shows as "+" on the up button.
		click(c, R.id.counter_reset2);
		assertEquals("Reset counter values for Counter 2 label?", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("+", text(s, R.id.counter_rowup2));
		// the last row still wraps the repeat, and is saved so
		((EditText) c.findViewById(R.id.counter_rowmax4)).setText("3");
		((EditText) c.findViewById(R.id.counter_repeats4)).setText("2");
		for (int i = 0; i < 3; i++)
			click(c, R.id.counter_rowup4);
		// Count 3 over a 2-row repeat runs past rows 1 and 2 and lands on row 1 of repeat 2, even
		// though 3 is the last row; the prefs keep count 3 and repeat row 1.
		assertEquals("Row 1 of repeat 2", text(s, R.id.counter_info4));

		// The pattern is not yet in use, so leaving asks; Yes sets patterninuse and the activity
		// finishes.
		c.onBackPressed();
		assertEquals("Would you like to mark this pattern as In-Use?", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(c.isFinishing());
		// Read from the static field after finishing; it is the database id that all the
		// per-pattern keys below start with.
		String id = counter_pat.dbId;
		try (Cursor row = main.database.rawQuery("SELECT patterninuse FROM patterns WHERE _id=?", new String[] { id })) {
			assertTrue(row.moveToFirst());
			assertEquals(1, row.getInt(0));
		}
		// These two keys record the last counter pattern, by id and by file path.
		assertEquals(id, prefs.getString("lastviewedcounterpat", ""));
		assertEquals(pdf.getPath(), prefs.getString("lastviewedcounterpatname", ""));
		// Expected counts traced above: counter 1 held at its last row 2, counter 2 reset to 0,
		// counter 3 at 5 up and 1 down = 4, counter 4 at 3.
		assertEquals(2, prefs.getInt(id + "_rowcount1", -1));
		assertEquals(0, prefs.getInt(id + "_rowcount2", -1));
		assertEquals(4, prefs.getInt(id + "_rowcount3", -1));
		assertEquals(3, prefs.getInt(id + "_rowcount4", -1));
		assertEquals(1, prefs.getInt(id + "_info4_repeatrow4", -1));
	}

	@Test
	public void readsThePatternTextFromItsPdfAndKeepsTheView() throws Exception {
		// Row 0 is baby hat.
		counter_pat c = openCounter(0);
		String id = counter_pat.dbId;
		assertTrue(counter_pat.patternText.getText().toString().contains("Row 1: knit 2, purl 2"));
		// Reading the PDF also writes an HTML copy named by the pattern id, in which the word Row
		// is coloured red.
		String cache = new String(Files.readAllBytes(new File(folder, id + ".html").toPath()));
		assertTrue(cache.contains("<font color=red>Row</font> 1: knit 2"));
		assertTrue(shown(c.hLine) && shown(c.vLine));

		ScrollView scroll = c.patternScroll;
		int line = counter_pat.patternText.getLineHeight();
		// One press of down scrolls by exactly one text line.
		click(c, R.id.counter_pat_down);
		assertEquals(line, scroll.getScrollY());
		click(c, R.id.counter_pat_bottom);
		// The greatest scroll is the content height minus the viewport height.
		int bottom = scroll.getChildAt(0).getHeight() - scroll.getHeight();
		// Makes sure the text overflows by more than one line, so the bottom check differs from
		// the single-line step.
		assertTrue(bottom > line);
		assertEquals(bottom, scroll.getScrollY());
		click(c, R.id.counter_pat_top);
		assertEquals(0, scroll.getScrollY());
		// Turning wrapping off is stored per pattern id, and the text view's max width becomes
		// 9999.
		click(c, R.id.wrap_button);
		assertFalse(prefs.getBoolean("wraptext_" + id, true));
		assertEquals(9999, counter_pat.patternText.getMaxWidth());
		// a long press moves the vertical marker to the finger
		touch(counter_pat.patternText, MotionEvent.ACTION_DOWN, 125);
		counter_pat.patternText.performLongClick();
		touch(counter_pat.patternText, MotionEvent.ACTION_UP, 125);
		// A long press at x 125 puts the vertical marker's left margin at 100, and that position
		// is stored per pattern.
		assertEquals(100, ((FrameLayout.LayoutParams) c.vLine.getLayoutParams()).leftMargin);
		assertEquals(100, prefs.getInt("vertmarkerpos_" + id, -1));
		// a tap on the divider hides the counters
		touch(c.dividerButton, MotionEvent.ACTION_DOWN, 5);
		touch(c.dividerButton, MotionEvent.ACTION_UP, 5);
		// Weight 0 gives the counters' side no space; the hidden flag key has no pattern id, so it
		// applies to every pattern.
		assertEquals(0, ((LinearLayout.LayoutParams) c.rightLayout.getLayoutParams()).weight, 0);
		assertTrue(prefs.getBoolean("cp_counters_hidden", false));

		shadowOf(c).clickMenuItem(1);
		assertEquals("Pattern Text Size", title(dialog()));
		((Spinner) shadowOf(dialog()).getView()).setSelection(2);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Large", prefs.getString("textsize", ""));
		assertEquals(c.markerWidth, c.hLine.getLayoutParams().height);
		assertEquals(c.markerWidth, c.vLine.getLayoutParams().width);

		// Menu item 7 opens help, and its positive button closes it.
		shadowOf(c).clickMenuItem(7);
		assertEquals("Row Counter Help", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());

		// The file on disk changes under the open counter; menu item 4 reads it again, shows the
		// new line and scrolls back to the top.
		writePdf(pdf, false, HAT[0], HAT[1], HAT[2], HAT[3], HAT[4], "Row 3: cast off all the stitches loosely.");
		shadowOf(c).clickMenuItem(4);
		idle();
		assertTrue(counter_pat.patternText.getText().toString().contains("Row 3: cast off all"));
		assertEquals(0, scroll.getScrollY());

		// leaving and coming back through main's Row Counter button restores the view
		click(c, R.id.counter_pat_bottom);
		int left = scroll.getScrollY();
		assertTrue(left > 0);
		c.onBackPressed();
		// No declines the in-use question, yet the activity still leaves.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		click(home, R.id.counter);
		assertEquals("Which Counter?", title(dialog()));
		// Confirming "Which Counter?" opens the last viewed pattern's counter as a new activity
		// from main.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		counter_pat again = next(home);
		// The scroll position was saved under the pattern id on leaving, and the new activity
		// restores it together with the wrap setting and the marker.
		assertEquals(left, prefs.getInt("scrollpos_" + id, -1));
		assertEquals(left, again.patternScroll.getScrollY());
		assertEquals(9999, counter_pat.patternText.getMaxWidth());
		assertEquals(100, ((FrameLayout.LayoutParams) again.vLine.getLayoutParams()).leftMargin);

		pdf.delete();
		// Reloading once the PDF has been deleted reports the missing file with its full path.
		shadowOf(again).clickMenuItem(4);
		assertEquals("Pattern PDF file missing\n" + pdf.getPath(), toast());
	}

	@Test
	public void editsThePatternTextAndShowsItInTheCounter() throws Exception {
		counter_pat c = openCounter(0);
		// Menu item 5 opens the editor loaded with the counter's current text.
		shadowOf(c).clickMenuItem(5);
		Edithtmlpattern e = next(c);
		assertEquals(counter_pat.patternText.getText().toString(), e.patternEditor.getText().toString());
		// leaving without a change asks nothing
		AlertDialog before = dialog();
		e.onBackPressed();
		assertTrue(e.isFinishing());
		assertSame(before, dialog());

		shadowOf(c).clickMenuItem(5);
		e = next(c);
		// The wrap button starts magenta.
		assertEquals(Color.MAGENTA, e.wrapButton.getCurrentTextColor());
		ScrollView scroll = e.scroller;
		click(e, R.id.edit_counter_pat_down);
		assertEquals(e.patternEditor.getLineHeight(), scroll.getScrollY());
		click(e, R.id.edit_counter_pat_bottom);
		// The editor's bottom button scrolls smoothly, so the frame has to be drawn before the
		// final position can be read.
		drawFrame(e.getWindow().getDecorView());
		assertEquals(scroll.getChildAt(0).getHeight() - scroll.getHeight(), scroll.getScrollY());
		click(e, R.id.edit_counter_pat_top);
		assertEquals(0, scroll.getScrollY());
		click(e, R.id.edit_wrap_button);
		assertEquals(9999, e.patternEditor.getMaxWidth());

		// A real change makes leaving ask "Save Changes"; Yes writes the cache and the counter
		// shows the new text.
		e.patternEditor.setText("Row 1 knit 2 sts\nthen purl 2 rows");
		e.onBackPressed();
		assertEquals("Save Changes", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(e.isFinishing());
		String cache = new String(Files.readAllBytes(new File(folder, counter_pat.dbId + ".html").toPath()));
		// In the cache only Row is red, and " sts" is blue together with its leading space.
		assertTrue(cache.contains("<font color=red>Row</font> 1 knit 2<font color=blue> sts</font>"));
		assertTrue(counter_pat.patternText.getText().toString().startsWith("Row 1 knit 2 sts\nthen purl 2 rows"));
	}

	private counter_pat counterFor(String id, File file) {
		// The intent carries the pattern id, the file path and a sender of main; setup takes the
		// activity through create, start and resume.
		Intent intent = new Intent().putExtra("db_id", id).putExtra("filename", file.getPath()).putExtra("sender_id", "main");
		counter_pat c = Robolectric.buildActivity(counter_pat.class, intent).setup().get();
		idle();
		return c;
	}

	@Test
	public void patternTextThatCannotBeReadSaysWhy() throws Exception {
		// For this PDF, written with the flag set, the counter explains that no text could be
		// extracted.
		counterFor("8", writePdf(new File(folder, "chart.pdf"), true, "Chart only"));
		assertTrue(counter_pat.patternText.getText().toString().contains("Extracted PDF does not contain any text."));
		File broken = new File(folder, "broken.pdf");
		// Bytes that are not a PDF at all give a different message; trim drops the whitespace
		// around it.
		Files.write(broken.toPath(), "not a pdf".getBytes());
		counterFor("9", broken);
		assertEquals("Pattern PDF cannot be opened!", counter_pat.patternText.getText().toString().trim());
	}

	@Test
	public void displayRulesKeepThePatternReadable() throws Exception {
		// White text on a white background is refused: the text is drawn black and the background
		// preference is rewritten to Grey.
		prefs.edit().putString("textcolor", "White").putString("backcolor", "White").commit();
		counter_pat c = counterFor("8", new File(folder, "gone.pdf"));
		assertEquals(Color.BLACK, counter_pat.patternText.getCurrentTextColor());
		assertEquals("Grey", prefs.getString("backcolor", ""));
		// the split follows a drag but keeps both sides between 40 and 74 percent
		touch(c.dividerButton, MotionEvent.ACTION_DOWN, 200);
		touch(c.dividerButton, MotionEvent.ACTION_UP, 1);
		assertEquals(40, prefs.getInt("divider", 0));
		touch(c.dividerButton, MotionEvent.ACTION_DOWN, 1);
		// A drag to the screen's full width stops at 74, leaving the counters a weight of 100 - 74
		// = 26.
		touch(c.dividerButton, MotionEvent.ACTION_UP, c.screenWidth);
		assertEquals(74, prefs.getInt("divider", 0));
		assertEquals(26, ((LinearLayout.LayoutParams) c.rightLayout.getLayoutParams()).weight, 0);
	}

	@Test
	public void savedEditsColourOnlyRowAndStitchWords() throws Exception {
		counter_pat c = counterFor("8", new File(folder, "gone.pdf"));
		// Stands in as the counter's current text, since gone.pdf does not exist.
		counter_pat.patternText.setText("old");
		shadowOf(c).clickMenuItem(5);
		Edithtmlpattern e = next(c);
		// Upper-case ROW is still coloured and written as Row; Rowan is not, as only whole words
		// match; st. and stitches are blue, while k2 is left plain.
		e.patternEditor.setText("ROW 3 in Rowan yarn: k2 st. and 4 stitches");
		e.onBackPressed();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		String cache = new String(Files.readAllBytes(new File(folder, "8.html").toPath()));
		assertTrue(cache.contains("<font color=red>Row</font> 3 in Rowan yarn: k2<font color=blue> st.</font> and 4 "
				+ "<font color=blue>stitches</font>"));
	}
}
