/*
 * Drives the category editor reached from main's options menu, and the keyword screen it opens.
 * Results are checked in three places: the comma-joined lists and per-category keyword strings in
 * preferences, the patterns table rows inserted straight into main.database, and the pattern
 * editor reached through My Patterns. Some tests end by writing PDFs and running a search, so the
 * keywords can be seen filling a new pattern's garment, gender or needle. Helpers find list rows
 * by text and press dialog buttons, idling after each so the next dialog is the latest one.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Main's options menu "Categories" (jobs J58-J60): the category lists and their auto-complete keywords. */
public class CategoriesTest extends AppTestBase {

	/**
	 * Kept so later steps can return to main after the categories screen has finished.
	 */
	private main home;

	private catagories openCategories() throws Exception {
		home = startMain();
		// Robolectric clicks the options menu item with this id, and next then takes the screen it
		// starts.
		shadowOf(home).clickMenuItem(7);
		idle();
		return next(home);
	}

	/** Types a name into the dialog's text box and presses its positive button. */
	private static void enter(AlertDialog dialog, String text) {
		((EditText) shadowOf(dialog).getView()).setText(text);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	private static void add(catagories cats, String name) {
		click(cats, R.id.addnewcategory);
		enter(dialog(), name);
	}

	/** Taps the named row of a list and returns the dialog it opens. */
	private static AlertDialog pick(ListView list, String name) {
		int position = -1;
		// Keeps the last matching position, or -1 when no row holds the name.
		for (int i = 0; i < list.getCount(); i++)
			if (name.equals(list.getItemAtPosition(i)))
				position = i;
		shadowOf(list).performItemClick(position);
		idle();
		return dialog();
	}

	private static void choose(AlertDialog dialog, int item) {
		shadowOf(dialog).clickOnItem(item);
		idle();
	}

	private static List<String> items(Adapter adapter) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			items.add(String.valueOf(adapter.getItem(i)));
		return items;
	}

	private static void insert(String name, String gender, String garment, String yarn, String needles) {
		ContentValues row = new ContentValues();
		row.put("name", name);
		// thefile is the name plus .pdf.
		row.put("thefile", name + ".pdf");
		row.put("gender", gender);
		row.put("garment", garment);
		row.put("wooltype", yarn);
		row.put("needles", needles);
		main.database.insert("patterns", null, row);
	}

	private static String column(String name, String column) {
		// The name is bound as a parameter, but the column name is concatenated into the SQL, so
		// it must be a real column. Only the first matching row is read.
		Cursor c = main.database.rawQuery("SELECT " + column + " FROM patterns WHERE name = ?", new String[] { name });
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		return value;
	}

	/** Opens "Auto Complete Settings" of the named category. */
	private static auto openKeywords(catagories cats, int listButton, String name) throws Exception {
		click(cats, listButton);
		choose(pick((ListView) cats.findViewById(R.id.listv), name), 2);
		return next(cats);
	}

	private static void addWord(auto keywords, String word) {
		click(keywords, R.id.auto_addnewword);
		enter(dialog(), word);
	}

	/** Picks a row of My Patterns and presses Edit in its options. */
	private static AlertDialog editor(patterns list, int position) {
		shadowOf(list.getListView()).performItemClick(position);
		idle();
		// Uses latestDialog since the options view is only needed as a Dialog. Its Edit button
		// then opens the AlertDialog returned.
		latestDialog().findViewById(R.id.patterns_dialog_edit).performClick();
		idle();
		return dialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((Button) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void addsAGarmentAndANeedleSizeThatShowInThePatternEditor() throws Exception {
		catagories cats = openCategories();
		assertEquals("Edit Categories", cats.getTitle().toString());
		click(cats, R.id.addnewcategory);
		assertEquals("Choose a category from the top!", toast());

		click(cats, R.id.cat_garment);
		ListView list = (ListView) cats.findViewById(R.id.listv);
		// 17 garments exist before any change, and each accepted add grows the count by one.
		assertEquals(17, list.getCount());
		click(cats, R.id.addnewcategory);
		assertEquals("Input new Garment", title(dialog()));
		enter(dialog(), "Ab");
		assertEquals("Minimum category length is 3 characters!", toast());
		add(cats, "Jumper");
		// Jumper is already in the default garment list.
		assertEquals("Garment already exists!", toast());
		add(cats, "Socks");
		assertEquals("Auto Complete?", title(dialog()));
		assertEquals(18, list.getCount());
		// The stored list is comma-joined and kept sorted, so Socks lands between Shawl/Wrap and
		// Tank/Vest.
		assertTrue(prefs.getString("garments", "").contains(",Shawl/Wrap,Socks,Tank/Vest,"));
		add(cats, "Vest");  // a name found inside another ("Tank/Vest") is still new
		assertEquals(19, list.getCount());

		click(cats, R.id.cat_needle);
		assertEquals("Modify Needles Information", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		add(cats, "2.6 mm UK 12");  // no separator: "Re Enter" asks again
		assertEquals("Warning no needle separator", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Input new Needle", title(dialog()));
		enter(dialog(), "2.6 mm | UK 12");
		// Entered with its separator, the needle is stored between commas in the needles
		// preference.
		assertTrue(prefs.getString("needles", "").contains(",2.6 mm | UK 12,"));

		cats.onBackPressed();
		idle();
		assertTrue(cats.isFinishing());
		insert("Scarf", "", "", "", "");
		// The row is inserted after main.database exists, and the editor's choice lists then show
		// the added garment and needle.
		AlertDialog edit = editor(open(home, R.id.listpatterns), 0);
		edit.findViewById(R.id.patterns_edit_garment).performClick();
		assertTrue(items(dialog().getListView().getAdapter()).contains("Socks"));
		dialog().dismiss();
		edit.findViewById(R.id.patterns_edit_needles).performClick();
		assertTrue(items(dialog().getListView().getAdapter()).contains("2.6 mm | UK 12"));
	}

	@Test
	public void renamesAGarmentAndDeletesAYarnInThePatternsThatUseThem() throws Exception {
		catagories cats = openCategories();
		insert("Guernsey", "", "Jumper", "Aran / Fisherman", "");
		insert("Cardi", "", "Cardigan", "Aran / Fisherman", "");
		ListView list = (ListView) cats.findViewById(R.id.listv);
		click(cats, R.id.cat_garment);
		// The blank row has empty text and refuses edits.
		choose(pick(list, ""), 0);
		assertEquals("You cannot edit the blank category!", toast());
		AlertDialog options = pick(list, "Jumper");
		assertEquals("Garment: Jumper", title(options));
		choose(options, 0);
		// Only Guernsey uses Jumper, so the count is 1. Going on with the unchanged name gives the
		// No Change toast.
		assertEquals("Information: 1 patterns are using this Garment!", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("No Change: Old category and new edit is the same!", toast());
		choose(pick(list, "Jumper"), 0);
		enter(dialog(), "Sweater");
		// Renaming rewrites only rows holding the old name, so Cardi keeps Cardigan.
		assertEquals("Sweater", column("Guernsey", "garment"));
		assertEquals("Cardigan", column("Cardi", "garment"));
		assertTrue(prefs.getString("garments", "").contains(",Sweater,"));
		assertFalse(prefs.getString("garments", "").contains("Jumper"));
		// The keyword key follows the rename: "garment" plus the lowercased new name holds the
		// same value, and the old key is removed.
		assertEquals("Jumper,Sweater,Pullover,Wooly,Woolie", prefs.getString("garmentsweater", null));
		assertNull(prefs.getString("garmentjumper", null));
		choose(pick(list, "Sweater"), 0);
		enter(dialog(), "SWEATER");  // only the case changes: the keywords stay
		assertEquals("Jumper,Sweater,Pullover,Wooly,Woolie", prefs.getString("garmentsweater", null));

		click(cats, R.id.cat_wool);
		choose(pick(list, "Aran / Fisherman"), 1);
		// Both inserted rows use this yarn.
		assertEquals("Warning 2 patterns are using this Yarn! (perhaps use edit instead?)", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Deleting blanks the column in every row using the yarn, then removes the category and
		// its keyword key.
		assertEquals("", column("Guernsey", "wooltype"));
		assertEquals("", column("Cardi", "wooltype"));
		assertFalse(prefs.getString("wools", "").contains("Aran"));
		assertNull(prefs.getString("yarnaran / fisherman", null));
		// 5 rows remain in the yarn list.
		assertEquals(5, list.getCount());
	}

	@Test
	public void editsTheKeywordsThatAutoCompleteMatches() throws Exception {
		catagories cats = openCategories();
		auto jumper = openKeywords(cats, R.id.cat_garment, "Jumper");
		assertEquals("Add keywords to match Garment category Jumper",
				((TextView) jumper.findViewById(R.id.autolabel)).getText().toString());
		addWord(jumper, "ab");
		assertEquals("Minimum Word length is 3 characters!", toast());
		addWord(jumper, "Sweat");
		// Sweat is refused although only Sweater is stored. Compare the category add above, where
		// Vest passed beside Tank/Vest.
		assertEquals("Word / Phrase already exists!", toast());
		addWord(jumper, "Gansey");
		ListView words = (ListView) jumper.findViewById(R.id.autolistv);
		AlertDialog menu = pick(words, "Wooly");
		assertEquals("[Garment/Jumper] Wooly", title(menu));
		choose(menu, 0);
		enter(dialog(), "Guernsey");
		choose(pick(words, "Woolie"), 1);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Wooly became Guernsey and Woolie is gone. The saved keywords come back sorted, five in
		// all.
		assertEquals("Gansey,Guernsey,Jumper,Pullover,Sweater", prefs.getString("garmentjumper", null));
		assertEquals(5, words.getCount());
		jumper.onBackPressed();
		idle();
		assertTrue(jumper.isFinishing());

		// The added word sits between commas in the gendermen string.
		addWord(openKeywords(cats, R.id.cat_gender, "Men"), "Grandad");
		assertTrue(prefs.getString("gendermen", "").contains(",Grandad,"));

		writePdf(new File(folder, "fireside.pdf"), false, "A warm guernsey for grandad with a rolled collar",
				"and deep ribbed cuffs, worked in the round", "on a long circular needle.");
		// The search adds fireside.pdf. Its lowercase "guernsey" and "grandad" match the keywords
		// Guernsey and Grandad, so the new pattern's garment and gender are filled in.
		click(home, R.id.searchpatterns);
		AlertDialog edit = editor(open(home, R.id.listpatterns), 0);
		assertEquals("Jumper", text(edit, R.id.patterns_edit_garment));
		assertEquals("Men", ((Spinner) edit.findViewById(R.id.patterns_edit_gender)).getSelectedItem());
	}

	@Test
	public void renamesAndDeletesGendersAndNeedlesInThePatterns() throws Exception {
		catagories cats = openCategories();
		insert("Tie", "Men", "", "", "4 mm | UK  8 | US 6 | F");
		ListView list = (ListView) cats.findViewById(R.id.listv);
		click(cats, R.id.cat_gender);
		choose(pick(list, "Men"), 0);
		enter(dialog(), "Gents");
		assertEquals("Gents", column("Tie", "gender"));
		// Renaming moves the keywords to gendergents unchanged, spaces included.
		assertEquals(" Men , Man ,Man's, Dad , Dad's", prefs.getString("gendergents", null));
		choose(pick(list, "Gents"), 1);
		assertEquals("Warning 1 patterns are using this Gender! (perhaps use edit instead?)", message(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", column("Tie", "gender"));
		// Men is gone from the comma-led, sorted gender list.
		assertEquals(",Baby,Child,Family,Home,Pet,Woman", prefs.getString("genders", null));
		assertNull(prefs.getString("gendergents", null));

		click(cats, R.id.cat_needle);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		choose(pick(list, "4 mm | UK  8 | US 6 | F"), 0);
		enter(dialog(), "4 mm UK 8");
		assertEquals("Warning no needle separator", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);  // Re Enter
		// Re Enter reopens the edit dialog for the same old needle, so the text must be typed
		// again.
		assertEquals("Edit Needle 4 mm | UK  8 | US 6 | F", title(dialog()));
		enter(dialog(), "4 mm UK 8");
		// Update Anyway stores the text without a separator and rewrites the pattern row with it.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);  // Update Anyway
		assertEquals("4 mm UK 8", column("Tie", "needles"));
		choose(pick(list, "4 mm UK 8"), 1);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", column("Tie", "needles"));
		// After the delete, no needle starting with 4 mm remains in the list.
		assertFalse(prefs.getString("needles", "").contains(",4 mm"));
	}

	@Test
	public void seedsANewCategorysKeywordsWithItsPaddedNameAndWarnsOfShortWords() throws Exception {
		catagories cats = openCategories();
		click(cats, R.id.cat_garment);
		add(cats, "Hat, /Cap.");  // the name filter keeps letters, spaces and slashes
		// Punctuation is dropped, giving Hat /Cap, and the list stays sorted between Flower and
		// Home.
		assertTrue(prefs.getString("garments", "").contains(",Flower,Hat /Cap,Home,"));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		click(cats, R.id.addnewcategory);
		enter(dialog(), "Tam");
		auto tam = openKeywords(cats, R.id.cat_garment, "Tam");
		// A new category's keywords start as its name with one space on each side.
		assertEquals(" Tam ", prefs.getString("garmenttam", null));
		addWord(tam, "Beret");
		addWord(tam, "Cap,");  // the keyword filter drops the comma
		// "Cap," filters to Cap, which brings the short-word warning; Beret did not.
		assertEquals("Warning Short Word", title(dialog()));
		// The negative button discards the word. The positive button below keeps it, appended
		// after Beret.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(" Tam ,Beret", prefs.getString("garmenttam", null));
		addWord(tam, "Cap");
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(" Tam ,Beret,Cap", prefs.getString("garmenttam", null));
	}

	@Test
	public void autoCompletesAnAddedNeedleOnlyFromItsOwnText() throws Exception {
		catagories cats = openCategories();
		click(cats, R.id.cat_needle);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Cable Needle has no separator, so the warning is passed with Update Anyway, and the
		// entry goes at the end of the list.
		add(cats, "Cable Needle");
		press(dialog(), DialogInterface.BUTTON_POSITIVE);  // Update Anyway
		assertTrue(prefs.getString("needles", "").endsWith(",Cable Needle"));

		writePdf(new File(folder, "cabled.pdf"), false, "Twist the front stitches over a cable needle every",
				"eighth round to make a rope that runs the whole length of the scarf.");
		writePdf(new File(folder, "plain.pdf"), false, "Work every round in plain stocking stitch until the",
				"scarf reaches the length that you would like, then cast off loosely.");
		click(home, R.id.searchpatterns);
		patterns list = open(home, R.id.listpatterns);
		// Row 0 is cabled.pdf, whose text mentions a cable needle. Row 1 is plain.pdf, which never
		// does, so its needle stays empty.
		AlertDialog edit = editor(list, 0);
		assertEquals("Cable Needle", text(edit, R.id.patterns_edit_needles));
		edit.dismiss();
		assertEquals("", text(editor(list, 1), R.id.patterns_edit_needles));
	}
}
