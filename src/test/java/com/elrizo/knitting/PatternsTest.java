/*
 * Tests for the My Patterns list activity (patterns) and the options dialog each row opens. Rows
 * come either from PDFs imported through main's Import button or from insert and insertYarn, which
 * write straight into the patterns and myyarns_table tables of main.database. pick taps a row and
 * returns its options dialog, and tap presses a view inside a dialog; the dialog's buttons then
 * view the PDF, edit the row with optional auto complete from the PDF, mark it in use, open the
 * counter, delete it with its files, or match it against My Yarns. Filter, reset and sort buttons
 * on the list change the query; the tests check the row count, the title and the row order.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/** My Patterns (jobs J06-J12, J16): the list that main's "My Patterns" button opens. */
public class PatternsTest extends AppTestBase {

	@Before
	public void forgetTheLastList() {
		// hideDetails is static and outlives a test, so each test resets it so rows start with
		// their details hidden.
		PatternListAdapter.hideDetails = true;
	}

	private main home;

	/**
	 * Every row gets empty notes and the same creation time; callers set only the columns a test
	 * needs.
	 */
	private static void insert(String name, String file, String gender, String garment, String yarn, int qty, int length,
			String needles, int rate) {
		ContentValues row = new ContentValues();
		row.put("name", name);
		row.put("thefile", file);
		row.put("gender", gender);
		row.put("garment", garment);
		row.put("wooltype", yarn);
		row.put("qty", qty);
		row.put("yarnlength", length);
		row.put("needles", needles);
		row.put("notes", "");
		row.put("rate", rate);
		row.put("datecreated", "2024-01-01 10:00:00");
		main.database.insert("patterns", null, row);
	}

	private static void insertYarn(String type, int weight, String needle) {
		// The line and the yarn type take the same value, and length is always 0, so only weight,
		// type and needle size tell these yarns apart.
		ContentValues yarn = new ContentValues();
		yarn.put("manufacturer", "Lion Brand");
		yarn.put("line", type);
		yarn.put("yarntype", type);
		yarn.put("total_weight", weight);
		yarn.put("total_length", 0);
		yarn.put("needlesize", needle);
		yarn.put("notes", "");
		main.database.insert("myyarns_table", null, yarn);
	}

	private patterns openList() throws Exception {
		return open(home, R.id.listpatterns);
	}

	private static View rowView(patterns list, int position) {
		ListView view = list.getListView();
		// Asks the adapter for a new row view instead of a laid-out child, so it works before the
		// list has been drawn.
		return view.getAdapter().getView(position, null, view);
	}

	private static String rowName(patterns list, int position) {
		return ((TextView) rowView(list, position).findViewById(R.id.name)).getText().toString();
	}

	/** Taps a row and returns its options dialog. */
	private static Dialog pick(patterns list, int position) {
		shadowOf(list.getListView()).performItemClick(position);
		idle();
		return latestDialog();
	}

	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private Cursor row(String name) {
		// The cursor is moved to the first row; when no row matches, getCount is 0, which the
		// delete test relies on.
		Cursor c = main.database.rawQuery("SELECT * FROM patterns WHERE name = ?", new String[] { name });
		c.moveToFirst();
		return c;
	}

	@Test
	public void browsesTheImportedPatterns() throws Exception {
		home = startMain();
		click(home, R.id.listpatterns);
		// An empty list does not open: a toast is shown and no activity starts.
		assertEquals("Add some patterns first using the 'Import Patterns' button!", toast());
		assertNull(shadowOf(home).getNextStartedActivity());

		writePdf(new File(folder, "woolly jumper.pdf"), false, "Jumper");
		writePdf(new File(folder, "baby hat.pdf"), false, "Hat");
		click(home, R.id.searchpatterns);
		patterns list = openList();
		assertEquals(2, list.getListView().getCount());
		// Imported names come from the file names, title-cased with a leading "*", and sorted by
		// name.
		assertEquals("*Baby Hat", rowName(list, 0));
		assertEquals("*Woolly Jumper", rowName(list, 1));
		assertEquals("My Patterns - 2", list.getTitle().toString());
		assertFalse(shown(rowView(list, 0).findViewById(R.id.thegender)));
		// Pressing expand makes the gender line appear in each row.
		click(list, R.id.patterns_expand);  // the details show
		assertTrue(shown(rowView(list, 0).findViewById(R.id.thegender)));
	}

	@Test
	public void viewsThePdfOfThePickedPattern() throws Exception {
		home = startMain();
		File hat = writePdf(new File(folder, "hat.pdf"), false, "Hat");
		insert("Hat", "hat.pdf", "", "", "", 0, 0, "", 0);
		insert("Scarf", "scarf.pdf", "", "", "", 0, 0, "", 0);
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_view);
		// The row's PDF is opened with an ACTION_VIEW intent of type application/pdf pointing at
		// the file in the pattern folder.
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(hat.getPath(), view.getData().getPath());

		tap(pick(list, 1), R.id.patterns_dialog_view);
		// scarf.pdf was never written, so a toast is shown and nothing starts.
		assertEquals("Missing PDF pattern", toast());
		assertNull(shadowOf(list).getNextStartedActivity());

		// Once Robolectric checks for a matching activity, the view intent cannot be handled and
		// the app shows its dialog instead.
		shadowOf(list.getApplication()).checkActivities(true);  // no PDF reader is installed
		tap(pick(list, 0), R.id.patterns_dialog_view);
		assertEquals("No PDF Application Found", title(dialog()));
	}

	@Test
	public void editsAndSavesThePickedPattern() throws Exception {
		home = startMain();
		// A ratedcount of 10 makes this save the eleventh, which asks for a rating.
		insert("Baby_Hat-Pattern", "hat.pdf", "", "", "", 0, 0, "", 0);
		prefs.edit().putInt("ratedcount", 10).commit();
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_edit);
		AlertDialog edit = dialog();
		assertEquals("Edit Pattern", title(edit));
		// The clean button turns Baby_Hat-Pattern into the name the row is saved under, Baby Hat.
		tap(edit, R.id.patterns_edit_clean);
		EditText qty = (EditText) edit.findViewById(R.id.patterns_edit_qty);
		assertEquals("0", qty.getText().toString());
		// The first touch clears the "0" placeholder and shows a one-time weight warning,
		// remembered in qtywarnfirstuse.
		qty.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("", qty.getText().toString());  // the "0" placeholder goes
		assertEquals("Pattern Weight", title(dialog()));
		assertTrue(prefs.getBoolean("qtywarnfirstuse", false));
		dialog().dismiss();

		qty.setText("10");
		// The grams button converts the field from ounces: 10 × 28.35 = 283.5.
		tap(edit, R.id.patterns_edit_grams);
		assertEquals("283.5", qty.getText().toString());
		Spinner gender = (Spinner) edit.findViewById(R.id.patterns_edit_gender);
		gender.setSelection(1);
		idle();
		tap(edit, R.id.patterns_edit_garment);
		AlertDialog garments = dialog();
		// Garment item 16 is Winterwear and gender position 1 is Baby, as the saved row shows.
		shadowOf(garments.getListView()).performItemClick(16);
		press(garments, DialogInterface.BUTTON_POSITIVE);
		((android.widget.RatingBar) edit.findViewById(R.id.patterns_edit_rating)).setRating(4);
		// Choosing crochet is saved as patterntypeknit 0.
		tap(edit, R.id.patterns_edit_crochet);
		press(edit, DialogInterface.BUTTON_POSITIVE);

		Cursor saved = row("Baby Hat");
		assertEquals("Baby", saved.getString(saved.getColumnIndex("gender")));
		assertEquals("Winterwear", saved.getString(saved.getColumnIndex("garment")));
		assertEquals("283.5", saved.getString(saved.getColumnIndex("qty")));
		assertEquals(4, saved.getInt(saved.getColumnIndex("rate")));
		assertEquals(0, saved.getInt(saved.getColumnIndex("patterntypeknit")));
		// After saving, the details line in the list reads gender, a dash, then garment.
		assertEquals("Baby - Winterwear", ((TextView) rowView(list, 0).findViewById(R.id.thegender)).getText().toString());
		// the eleventh edit asks for a rating; "Not Now" starts the count again
		assertEquals("Please take a moment to rate Knitting Patterns Db - thank you.", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, prefs.getInt("ratedcount", 0));
	}

	@Test
	public void autoCompletesANewPatternFromItsPdf() throws Exception {
		home = startMain();
		// baby gives the gender, hat gives Winterwear, aran the yarn, 4mm hook the needle entry,
		// the hook makes it crochet, and "18 sts and 24 rows" gives the gauge.
		writePdf(new File(folder, "cosy hat.pdf"), false, "A crochet hat for your baby in aran yarn,",
				"made with a 4mm hook.", "Gauge 18 sts and 24 rows to 10 cm over double crochet.");
		File scarf = writePdf(new File(folder, "lost scarf.pdf"), false, "Scarf");
		click(home, R.id.searchpatterns);
		// The scarf's PDF is removed after import, so its row remains but auto complete has
		// nothing to read.
		scarf.delete();
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_edit);
		AlertDialog edit = dialog();
		assertEquals("Baby", ((Spinner) edit.findViewById(R.id.patterns_edit_gender)).getSelectedItem());
		assertEquals("Winterwear", text(edit, R.id.patterns_edit_garment));
		assertEquals("Aran / Fisherman", text(edit, R.id.patterns_edit_yarn));
		assertEquals("4 mm | UK  8 | US 6 | F", text(edit, R.id.patterns_edit_needles));
		assertTrue(((RadioButton) edit.findViewById(R.id.patterns_edit_crochet)).isChecked());
		assertEquals("18", text(edit, R.id.patterns_edit_gaugestitch));
		assertEquals("24", text(edit, R.id.patterns_edit_gaugerow));
		edit.dismiss();

		Dialog options = pick(list, 1);
		tap(options, R.id.patterns_dialog_edit);
		assertEquals("Missing PDF pattern, uncheck 'auto complete' and edit pattern manually.", toast());
		// Auto complete is off once the autofill preference is false; Edit then opens the form
		// with only the row's name.
		tap(options, R.id.patterns_dialog_autofill);  // switched off, Edit opens the form unread
		assertFalse(prefs.getBoolean("autofill", true));
		tap(options, R.id.patterns_dialog_edit);
		assertEquals("*Lost Scarf", text(dialog(), R.id.patterns_edit_name));
	}

	@Test
	public void marksPatternsInUse() throws Exception {
		home = startMain();
		writePdf(new File(folder, "hat.pdf"), false, "Cast on 80 stitches and knit in rib for 5 cm.");
		writePdf(new File(folder, "scarf.pdf"), false, "Cast on 40 stitches and knit in garter stitch.");
		insert("Hat", "hat.pdf", "", "", "", 0, 0, "", 0);
		insert("Scarf", "scarf.pdf", "", "", "", 0, 0, "", 0);
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_inuse);
		// Marking in use sets the column to 1, and the row's name is then drawn in red.
		assertEquals(1, row("Hat").getInt(row("Hat").getColumnIndex("patterninuse")));
		assertEquals(Color.RED, ((TextView) rowView(list, 0).findViewById(R.id.name)).getCurrentTextColor());

		// the counter does not ask again about a pattern in use
		tap(pick(list, 0), R.id.patterns_dialog_counter);
		// peek leaves the intent in place so that next can still start the counter from it.
		Intent counter = shadowOf(list).peekNextStartedActivity();
		assertEquals("patterns", counter.getStringExtra("sender_id"));
		// The counter is told that the pattern is already in use, so leaving it asks nothing.
		assertEquals(1, counter.getIntExtra("inuse", 0));
		counter_pat hat = next(list);
		Dialog before = latestDialog();
		hat.onBackPressed();
		assertTrue(hat.isFinishing());
		assertSame(before, latestDialog());  // no question

		tap(pick(list, 1), R.id.patterns_dialog_counter);
		counter_pat scarf = next(list);
		scarf.onBackPressed();
		// The scarf is not in use, so leaving its counter asks, and Yes sets the flag in the
		// database.
		assertEquals("Mark In-Use", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, row("Scarf").getInt(row("Scarf").getColumnIndex("patterninuse")));
	}

	@Test
	public void deletesAPatternWithItsFiles() throws Exception {
		home = startMain();
		File pdf = writePdf(new File(folder, "hat.pdf"), false, "Hat");
		insert("Hat", "hat.pdf", "", "", "", 0, 0, "", 0);
		insert("Scarf", "scarf.pdf", "", "", "", 0, 0, "", 0);
		// An image with the name 1.jpg, which deleting the Hat row has to take with it.
		File image = new File(folder, "1.jpg");
		image.createNewFile();
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_delete);
		assertEquals("Delete Pattern Files?", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, row("Hat").getCount());
		assertFalse(pdf.exists());
		assertFalse(image.exists());
		assertEquals(1, list.getListView().getCount());
		// Main's button label carries the new pattern count.
		assertEquals("1 My Patterns", ((Button) home.findViewById(R.id.listpatterns)).getText().toString());

		tap(pick(list, 0), R.id.patterns_dialog_delete);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// A PDF that is not there only brings a toast: the scarf's row is still deleted and the
		// list empties.
		assertEquals(new File(folder, "scarf.pdf").getPath() + " file not in pattern folder.", toast());
		assertEquals(0, list.getListView().getCount());
	}

	@Test
	public void filtersAndSortsTheList() throws Exception {
		home = startMain();
		insert("Baby Hat", "a.pdf", "Baby", "Winterwear", "", 100, 0, "", 2);
		insert("Mum's Hat", "b.pdf", "Woman", "Winterwear", "", 300, 0, "", 5);
		insert("Scarf", "c.pdf", "Woman", "Winterwear", "", 25, 0, "", 4);
		patterns list = openList();
		click(list, R.id.patterns_filter);
		AlertDialog filter = dialog();
		EditText name = (EditText) filter.findViewById(R.id.patterns_filter_name);
		// The name filter matches part of the name whatever the case, so hat keeps Baby Hat and
		// Mum's Hat.
		name.setText("hat");
		press(filter, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list.getListView().getCount());
		assertEquals("My Patterns  2 of 3 (filtered)", list.getTitle().toString());

		click(list, R.id.patterns_filter);
		name.setText("mum's");  // the quote is kept inside the SQL text
		((EditText) filter.findViewById(R.id.patterns_filter_qty)).setText("0");  // 0 sets no limit
		press(filter, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getListView().getCount());
		assertEquals("Mum's Hat", rowName(list, 0));

		click(list, R.id.patterns_filter_reset);
		assertEquals(3, list.getListView().getCount());
		click(list, R.id.patterns_sort);
		// Sort item 6 orders by weight, and the negative button applies it from heaviest down:
		// 300, 100, 25.
		shadowOf(dialog()).clickOnItem(6);  // Weight
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Mum's Hat", rowName(list, 0));
		assertEquals("Baby Hat", rowName(list, 1));
		assertEquals("Scarf", rowName(list, 2));
	}

	@Test
	public void matchesAPatternWithMyYarns() throws Exception {
		home = startMain();
		String needle = "5 mm | UK  6 | US 8 | H";
		insertYarn("Aran / Fisherman", 400, needle);
		// Only one Aran yarn reaches the pattern's 300 in weight; the Chunky yarn is the wrong
		// type.
		insertYarn("Aran / Fisherman", 100, needle);
		insertYarn("Chunky / Bulky", 500, needle);
		insert("Aran Jumper", "a.pdf", "", "", "Aran / Fisherman", 300, 600, needle, 0);
		insert("Scarf", "b.pdf", "", "", "Aran / Fisherman", 0, 0, needle, 0);
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_match_my_yarns);
		assertEquals("Apply Needle Size Matching?", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("1 yarns match pattern 'Aran Jumper'", next(list).getTitle().toString());

		tap(pick(list, 1), R.id.patterns_dialog_match_my_yarns);
		// A pattern with neither weight nor length cannot be matched, so a toast is shown and
		// nothing starts.
		assertEquals("Weight or Length has to have a value!", toast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void filterBoundsTheRatingAndPicksTypesAndGarments() throws Exception {
		home = startMain();
		insert("Knit Jumper", "a.pdf", "", "Jumper", "", 0, 0, "", 2);
		insert("Crochet Hat", "b.pdf", "", "Winterwear", "", 0, 0, "", 4);
		insert("Machine Jumper", "c.pdf", "", "Jumper", "", 0, 0, "", 5);
		ContentValues type = new ContentValues();
		type.put("patterntypeknit", 0);
		main.database.update("patterns", type, "name = 'Crochet Hat'", null);
		// Type 0 is crochet and type 3 is machine, as the filter test that follows relies on.
		type.put("patterntypeknit", 3);
		main.database.update("patterns", type, "name = 'Machine Jumper'", null);
		patterns list = openList();
		click(list, R.id.patterns_filter);
		AlertDialog filter = dialog();
		((android.widget.RatingBar) filter.findViewById(R.id.patterns_filter_rating)).setRating(4);
		// Rating 4 with greater on and less off keeps ratings of 4 or more: Crochet Hat at 4 and
		// Machine Jumper at 5.
		tap(filter, R.id.patterns_filter_greater);
		tap(filter, R.id.patterns_filter_less);  // rating 4 or more
		press(filter, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list.getListView().getCount());
		click(list, R.id.patterns_filter);
		// Turning machine off drops Machine Jumper and leaves the crochet hat.
		tap(filter, R.id.patterns_filter_machine);  // knit or crochet
		press(filter, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Crochet Hat", rowName(list, 0));
		assertEquals(1, list.getListView().getCount());

		click(list, R.id.patterns_filter_reset);
		click(list, R.id.patterns_filter);
		tap(filter, R.id.patterns_filter_garment);
		AlertDialog garments = dialog();
		// The garment is found by its text because its position in the list is not fixed by the
		// test.
		for (int i = 0; i < garments.getListView().getCount(); i++)
			if ("Jumper".equals(garments.getListView().getItemAtPosition(i)))
				shadowOf(garments.getListView()).performItemClick(i);
		press(garments, DialogInterface.BUTTON_POSITIVE);
		press(filter, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Knit Jumper", rowName(list, 0));
		assertEquals("Machine Jumper", rowName(list, 1));
		assertEquals(2, list.getListView().getCount());
	}

	@Test
	public void autoCompleteReadsTensionAndWholeWordsAndSkipsTextlessPdfs() throws Exception {
		home = startMain();
		// Words count only when whole, so women gives Woman and not Men; sweater gives Jumper,
		// chunky the yarn, 5.5mm the needle entry, and the Tension line the gauge.
		writePdf(new File(folder, "sweater.pdf"), false, "A machine knit sweater for women in chunky yarn.",
				"Tension: 22 stitches and 30 rows to 10 cm on 5.5mm needles.", "Finish with a ribbed hem.");
		writePdf(new File(folder, "tiny.pdf"), false, "Hat");
		click(home, R.id.searchpatterns);
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_edit);
		AlertDialog edit = dialog();
		assertEquals("Woman", ((Spinner) edit.findViewById(R.id.patterns_edit_gender)).getSelectedItem());  // not "Men"
		assertEquals("Jumper", text(edit, R.id.patterns_edit_garment));
		assertEquals("Chunky / Bulky", text(edit, R.id.patterns_edit_yarn));
		assertEquals("5.5 mm | UK  5 | US 9 | I", text(edit, R.id.patterns_edit_needles));
		assertTrue(((RadioButton) edit.findViewById(R.id.patterns_edit_machine)).isChecked());
		assertEquals("22", text(edit, R.id.patterns_edit_gaugestitch));
		assertEquals("30", text(edit, R.id.patterns_edit_gaugerow));
		edit.dismiss();

		// A PDF with only one word leaves every field at its default: no gender, no yarn, and
		// knit.
		tap(pick(list, 1), R.id.patterns_dialog_edit);  // too little text: nothing is guessed
		edit = dialog();
		assertEquals("Edit Pattern", title(edit));
		assertEquals("", ((Spinner) edit.findViewById(R.id.patterns_edit_gender)).getSelectedItem());
		assertEquals("", text(edit, R.id.patterns_edit_yarn));
		assertTrue(((RadioButton) edit.findViewById(R.id.patterns_edit_knit)).isChecked());
	}

	@Test
	public void matchNeedsMyYarnsAndWarnsAboutMissingFields() throws Exception {
		home = startMain();
		insert("Hat", "a.pdf", "", "", "Aran / Fisherman", 300, 0, "", 0);
		patterns list = openList();
		tap(pick(list, 0), R.id.patterns_dialog_match_my_yarns);
		// With myyarns_table empty, matching stops at a toast.
		assertEquals("You have not created any 'My Yarns' yet!", toast());

		insertYarn("Aran / Fisherman", 400, "");
		insertYarn("Aran / Fisherman", 100, "");
		tap(pick(list, 0), R.id.patterns_dialog_match_my_yarns);
		assertEquals("My Yarns Match: Hat", title(dialog()));
		// The pattern has a weight but no length and no needles, so two fields are counted as
		// missing.
		assertTrue(message(dialog()).contains("2 fields not completed"));  // length and needles
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);  // no needle matching
		myyarns yarns = next(list);
		Intent match = yarns.getIntent();
		// The match screen gets its settings as string extras, including the pattern's weight and
		// yarn.
		assertEquals("false", match.getStringExtra("include_needles"));
		assertEquals("300", match.getStringExtra("selected_pattern_qty"));
		assertEquals("Aran / Fisherman", match.getStringExtra("selected_pattern_yarn"));
		// length 0 doesn't count: only the yarn of 300 or more in weight matches
		assertEquals("1 yarns match pattern 'Hat'", yarns.getTitle().toString());
	}
}
