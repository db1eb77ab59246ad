/*
 * Exercises the needle catalogue screen through its dialogs and then checks the SQLite rows
 * directly through the static `myneedles.database`. Helpers read the list through its adapter's
 * cursors (`column`) and the table through a single-row concatenated query (`row`), so each test
 * can compare what is shown with what is stored. Tapping a row opens one action dialog whose
 * buttons lead to edit (Positive), copy (Negative) and delete (Neutral). The title bar carries the
 * row count and filter state, which most asserts use as a quick check. Brand labels live in a
 * separate `brandlables` table, and deleting a brand blanks it on the needles that use it.
 */
package com.elrizo.knitting;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyNeedlesTest extends AppTestBase {

	private myneedles openNeedles() throws Exception {
		return open(startMain(), R.id.myneedles);
	}

	private static ListView list(myneedles needles) {
		return needles.findViewById(R.id.myneedleslistview);
	}

	/** One column of the list as shown, top to bottom (0 type, 1 material, 2 size, 3 length, 5 inuse, 6 brand). */
	private static List<String> column(myneedles needles, int column) {
		List<String> values = new ArrayList<>();
		ListView list = list(needles);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each list item is the adapter's cursor moved to that row, so `column` reads database
			// columns by index, not the text drawn on screen.
			values.add(((Cursor) list.getItemAtPosition(i)).getString(column));
		}
		return values;
	}

	/** Taps the row whose size is `size` and returns the "Select Needle Action" dialog. */
	private static AlertDialog tapSize(myneedles needles, String size) {
		ListView list = list(needles);
		// `indexOf` gives -1 when the size is not listed, so callers must name a size that is
		// shown.
		int position = column(needles, 2).indexOf(size);
		// The adapter's own row id is passed, as a real tap would pass it, since the screen may
		// look the needle up by that id.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
		return dialog();
	}

	private static void type(AlertDialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String row(String size) {
		// In SQLite, `||` with a NULL gives NULL, so a non-null result means all six columns hold
		// text. Empty notes show as "||", as in the added needle's row.
		return DatabaseUtils.stringForQuery(myneedles.database, "SELECT type||'|'||material||'|'||length||'|'||notes||'|'"
				+ "||inuse||'|'||brand FROM needle_table WHERE size=?", new String[] { size });
	}

	private static long count(String table, String where, String... args) {
		// A null `where` counts every row of the table.
		return DatabaseUtils.queryNumEntries(myneedles.database, table, where, args);
	}

	@Test
	public void browsesTheSeededNeedlesOnce() throws Exception {
		main home = startMain();
		myneedles needles = open(home, R.id.myneedles);
		// Six needles are seeded on first start.
		assertEquals("My Needles - 6", needles.getTitle());
		// sorted by length as a number, ties by size: "10" and "10cm" give 4.5mm before 9US
		assertEquals(List.of("5.5mm", "10US", "4.5mm", "9US", "2UK", "4mm"), column(needles, 2));
		long brands = count("brandlables", null);
		assertEquals(1, count("brandlables", "labelname='ABC'"));

		// With every needle deleted, reopening shows 0, so an empty table is not seeded again, and
		// the brand count is unchanged, so labels are not added twice either.
		myneedles.database.delete("needle_table", null, null);
		click(home, R.id.myneedles);
		needles = next(home);
		assertEquals("My Needles - 0", needles.getTitle());
		assertEquals(brands, count("brandlables", null));
	}

	@Test
	public void addsNeedlesAndCopiesExistingOnes() throws Exception {
		myneedles needles = openNeedles();
		click(needles, R.id.myneedlesadd);
		AlertDialog add = dialog();
		assertEquals("My Needles - Add", title(add));
		((Spinner) add.findViewById(R.id.myneedles_add_dialog_types_spinner)).setSelection(2);
		idle();
		type(add, R.id.myneedles_add_dialog_size, "3mm");
		type(add, R.id.myneedles_add_dialog_length, "40cm");
		add.findViewById(R.id.myneedles_add_dialog_inuse).performClick();
		// Opening the brand chooser fills `needles.brands` and `brandListView`, and picking a row
		// writes that brand into the add dialog.
		add.findViewById(R.id.myneedles_add_dialog_brand_spinner).performClick();
		idle();
		int addi = needles.brands.indexOf("Addi");
		needles.brandListView.performItemClick(null, addi, addi);
		press(add, BUTTON_POSITIVE);
		assertEquals("My Needles - 7", needles.getTitle());
		assertEquals("Circular|Acrylic|40cm||In Use|Addi", row("3mm"));

		// a copy of a needle in use shows its box ticked; unticked, the copy is saved Available
		press(tapSize(needles, "4.5mm"), BUTTON_NEGATIVE);
		AlertDialog copy = dialog();
		assertEquals("My Needles - Add (Copied from existing needle)", title(copy));
		CheckBox inUse = copy.findViewById(R.id.myneedles_add_dialog_inuse);
		assertTrue(inUse.isChecked());
		inUse.performClick();
		type(copy, R.id.myneedles_add_dialog_size, "2.75mm");
		press(copy, BUTTON_POSITIVE);
		assertEquals("My Needles - 8", needles.getTitle());
		// Every field except size and the in-use flag came from the copied needle.
		assertEquals("Single Point|Steel|10cm|Charity shop bargin (dummy needle delete)|Available|Aero", row("2.75mm"));

		// no size and no length: the question shows first; No adds nothing, Yes adds the row
		click(needles, R.id.myneedlesadd);
		AlertDialog blank = dialog();
		// Positive with neither size nor length asks first. No returns to the add dialog, which
		// stays open and adds nothing; pressing Positive again and then Yes adds the row anyway.
		press(blank, BUTTON_POSITIVE);
		AlertDialog question = dialog();
		assertEquals("Add?", title(question));
		assertEquals("Looks as if these needles are missing some information, ie Size, Length\n\nContinue & Add?",
				message(question));
		press(question, BUTTON_NEGATIVE);
		assertEquals("My Needles - 8", needles.getTitle());
		assertTrue(blank.isShowing());
		press(blank, BUTTON_POSITIVE);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("My Needles - 9", needles.getTitle());
		assertEquals(9, list(needles).getAdapter().getCount());
	}

	@Test
	public void editsNeedlesAndTheirInUseFlag() throws Exception {
		myneedles needles = openNeedles();
		AlertDialog action = tapSize(needles, "5.5mm");
		assertEquals("Select Needle Action", title(action));
		// The action dialog lists brand, type, material, size and length, one per line.
		assertEquals("Brand: Aero\nType: Crochet\nMaterial: Plastic\nSize: 5.5mm\nLength: 5\"", message(action));
		press(action, BUTTON_POSITIVE);
		AlertDialog edit = dialog();
		assertEquals("Edit Needles", title(edit));
		type(edit, R.id.myneedles_add_dialog_notes, "x");
		edit.findViewById(R.id.myneedles_add_dialog_inuse).performClick();
		press(edit, BUTTON_POSITIVE);
		assertEquals("Crochet|Plastic|5\"|x|In Use|Aero", row("5.5mm"));
		// Sort order is by length, not by status, so the edited needle stays first.
		assertEquals(List.of("In Use", "Available", "In Use"), column(needles, 5).subList(0, 3));

		// the second needle opens with its own values; Cancel keeps them
		press(tapSize(needles, "4.5mm"), BUTTON_POSITIVE);
		edit = dialog();
		assertEquals("10cm", ((EditText) edit.findViewById(R.id.myneedles_add_dialog_length)).getText().toString());
		type(edit, R.id.myneedles_add_dialog_notes, "y");
		edit.findViewById(R.id.myneedles_add_dialog_inuse).performClick();
		// Negative discards the changed notes and tick: the stored row is unchanged.
		press(edit, BUTTON_NEGATIVE);
		assertEquals("Single Point|Steel|10cm|Charity shop bargin (dummy needle delete)|In Use|Aero", row("4.5mm"));
	}

	@Test
	public void deletesNeedlesAfterConfirming() throws Exception {
		myneedles needles = openNeedles();
		// Neutral is Delete, and it always asks for confirmation; Negative on the confirm dialog
		// keeps the row.
		press(tapSize(needles, "9US"), BUTTON_NEUTRAL);
		assertEquals("Confirm Delete", title(dialog()));
		press(dialog(), BUTTON_NEGATIVE);
		assertEquals("My Needles - 6", needles.getTitle());

		press(tapSize(needles, "9US"), BUTTON_NEUTRAL);
		press(dialog(), BUTTON_POSITIVE);
		press(tapSize(needles, "2UK"), BUTTON_NEUTRAL);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("My Needles - 4", needles.getTitle());
		assertEquals(List.of("5.5mm", "10US", "4.5mm", "4mm"), column(needles, 2));
	}

	@Test
	public void filtersClearsAndSortsNeedles() throws Exception {
		myneedles needles = openNeedles();
		click(needles, R.id.myneedlesfilter);
		AlertDialog filter = dialog();
		assertEquals("Filter Needles", title(filter));
		// Size text and type are both applied: only one of the six needles passes, shown as "1 of
		// 6 (filtered)".
		type(filter, R.id.myneedles_add_dialog_size, "4");
		((Spinner) filter.findViewById(R.id.myneedles_add_dialog_types_spinner)).setSelection(3); // Circular
		idle();
		press(filter, BUTTON_POSITIVE);
		assertEquals("My Needles  1 of 6 (filtered)", needles.getTitle());
		assertEquals(List.of("4mm"), column(needles, 2));

		// Reset drops the filter and restores the plain count title.
		click(needles, R.id.myneedlesfilterreset);
		assertEquals("My Needles - 6", needles.getTitle());

		click(needles, R.id.myneedlessort);
		AlertDialog sort = dialog();
		assertEquals("Sort Needles by", title(sort));
		// The choice is only marked; pressing a button applies it, and the button sets the
		// direction.
		shadowOf(sort).clickOnItem(3); // Size
		press(sort, BUTTON_NEGATIVE);
		// sizes compare as numbers, not as text
		assertEquals(List.of("10US", "9US", "5.5mm", "4.5mm", "4mm", "2UK"), column(needles, 2));
	}

	@Test
	public void sortsAndFiltersNeedlesByAvailability() throws Exception {
		myneedles needles = openNeedles();
		click(needles, R.id.myneedlesadd);
		type(dialog(), R.id.myneedles_add_dialog_size, "3mm");
		// Ticking In Use marks the new needle as in use, so two needles are in use after this.
		dialog().findViewById(R.id.myneedles_add_dialog_inuse).performClick();
		press(dialog(), BUTTON_POSITIVE);
		click(needles, R.id.myneedlessort);
		shadowOf(dialog()).clickOnItem(5); // Available / In Use
		press(dialog(), BUTTON_POSITIVE);
		// Available needles come first, then those in use, each group ordered by the number at the
		// start of the size: 2, 4, 5.5, 9, 10, then 3, 4.5.
		assertEquals(List.of("2UK", "4mm", "5.5mm", "9US", "10US", "3mm", "4.5mm"), column(needles, 2));
		click(needles, R.id.myneedlessort);
		// The sort dialog reopens with the last choice checked.
		assertEquals(5, dialog().getListView().getCheckedItemPosition());

		// the filter's In Use box: unticked lists all, ticked only the needles in use
		click(needles, R.id.myneedlesfilter);
		CheckBox inUse = dialog().findViewById(R.id.myneedles_add_dialog_inuse);
		// Ticked and then unticked, the box leaves the filter open, and all 7 needles are listed.
		inUse.performClick();
		inUse.performClick();
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(7, list(needles).getCount());
		click(needles, R.id.myneedlesfilter);
		// `inUse` is still the box from the first filter dialog. Ticking it changes this filter's
		// result, so the same box is shown again.
		inUse.performClick();
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(List.of("3mm", "4.5mm"), column(needles, 2));
	}

	@Test
	public void picksAddsAndDeletesBrandLabels() throws Exception {
		myneedles needles = openNeedles();
		press(tapSize(needles, "4mm"), BUTTON_POSITIVE);
		AlertDialog edit = dialog();
		edit.findViewById(R.id.myneedles_add_dialog_brand_spinner).performClick();
		idle();
		AlertDialog brands = dialog();
		// Each letter button scrolls the brand list to the first brand starting with that letter,
		// so the first visible position marks where the K brands begin.
		brands.findViewById(R.id.brand_dialog_k).performClick();
		idle();
		ListView list = needles.brandListView;
		int k = list.getFirstVisiblePosition();
		assertEquals("KA Classic", list.getItemAtPosition(k));
		brands.findViewById(R.id.brand_dialog_blank).performClick(); // by name, past "UTH"
		idle();
		assertEquals("Unknown", list.getItemAtPosition(list.getFirstVisiblePosition()));
		// Picks the third K brand for the needle being edited; the stored row then ends with that
		// brand.
		list.performItemClick(null, k + 2, k + 2);
		press(edit, BUTTON_POSITIVE);
		assertTrue(row("4mm").endsWith("|Kee-don"));

		// long-press a brand: Add
		press(tapSize(needles, "4mm"), BUTTON_POSITIVE);
		dialog().findViewById(R.id.myneedles_add_dialog_brand_spinner).performClick();
		idle();
		list = needles.brandListView;
		String[][] names = { { "k", "Brand name is to short!" }, { "KNITPRO", "Brand name already exists!" },
				{ "knit pro", null } };
		for (String[] name : names) {
			// Clearing earlier toasts makes `toast()` return null when a name is accepted without
			// one.
			ShadowToast.reset();
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			// Positive in the long-press dialog is Add, which asks for a name.
			press(dialog(), BUTTON_POSITIVE);
			AlertDialog ask = dialog();
			assertEquals("New MyYarns Brand", title(ask));
			((EditText) shadowOf(ask).getView()).setText(name[0]);
			press(ask, BUTTON_POSITIVE);
			assertEquals(name[1], toast());
		}
		assertEquals(1, count("brandlables", "labelname='Knit Pro'"));
		assertTrue(needles.brands.contains("Knit Pro"));

		// long-press a brand: Delete, which blanks it on the needles that had it
		int aero = needles.brands.indexOf("Aero");
		list.getOnItemLongClickListener().onItemLongClick(list, null, aero, aero);
		// Neutral is Delete. The confirm dialog names the brand and says how many needles use it.
		press(dialog(), BUTTON_NEUTRAL);
		AlertDialog confirm = dialog();
		assertEquals("Confirm Delete - Aero", title(confirm));
		assertEquals("Warning 5 MyNeedles are set to this Brand", message(confirm));
		press(confirm, BUTTON_POSITIVE);
		assertEquals(0, count("brandlables", "labelname='Aero'"));
		assertFalse(needles.brands.contains("Aero"));
		// The five needles that had the deleted brand now show an empty brand; the sixth keeps its
		// own.
		assertEquals(List.of("", "", "", "", "", "Kee-don"), column(needles, 6));
	}

	@Test
	public void sharesTheNeedlesList() throws Exception {
		myneedles needles = openNeedles();
		// Menu item 10 shares the list as plain text, wrapped in a chooser.
		shadowOf(needles).clickMenuItem(10);
		Intent chooser = shadowOf(needles).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Needles List", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("KPD Knitting Needles", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Aero   4.5mm   Single Point\t[In-Use]\nLength: 10cm\tMaterial: Steel\n"
				+ "Charity shop bargin (dummy needle delete)\n\n"));
		// There is one "Length: " per needle: six occurrences split the text into seven parts.
		assertEquals(6, text.split("Length: ").length - 1);

		// a filter that matches nothing (a quote in it is taken literally)
		click(needles, R.id.myneedlesfilter);
		// A quote in the notes filter neither breaks the query nor matches any row, so the title
		// reads "0 of 6".
		type(dialog(), R.id.myneedles_add_dialog_notes, "it's");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("My Needles  0 of 6 (filtered)", needles.getTitle());
		shadowOf(needles).clickMenuItem(10);
		// With nothing listed, sharing only shows a toast and starts no activity.
		assertEquals("No Needles listed!", toast());
		assertNull(shadowOf(needles).getNextStartedActivity());
	}
}
