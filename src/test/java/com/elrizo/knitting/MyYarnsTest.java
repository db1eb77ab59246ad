/*
 * Drives the My Yarns screen under Robolectric the way a user would, then checks title totals, row
 * texts, stored columns, preferences and started intents. Each test opens the screen from main and
 * starts with the same four sample yarns, so every expected heading is the STASH totals adjusted
 * for the rows that test adds, edits or deletes. The helpers at the bottom read rows by building
 * adapter views directly and find a yarn by its range text. They tap a row and then a button in
 * its dialog, idling the looper between steps so each dialog is showing before it is used.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 12: the My Yarns jobs J21-J29, each reached from main's My Yarns button. */
public class MyYarnsTest extends AppTestBase {

	// The four sample yarns: Alpine Wool Blue (5 x 85g), Alpine Wool Green (4 x 85g),
	// Baby Wool Pink (8 x 50g) and Homespun Purple (3 x 170g).
	private static final String STASH = "Yarns 4, balls 20, weight 1675, length 1800";

	@Test
	public void browsesTheStashWithItsTotalsHelpAndTheImportOffer() throws Exception {
		// home is kept so the screen can be opened a second time at the end, after the table has
		// been emptied.
		main home = startMain();
		myyarns yarns = open(home, R.id.myyarns);
		// The heading is the activity title; 5 x 85 + 4 x 85 + 8 x 50 + 3 x 170 = 425 + 340 + 400
		// + 510 = 1675 g over 5 + 4 + 8 + 3 = 20 balls.
		assertEquals(STASH, heading(yarns));
		assertEquals(4, list(yarns).getCount());
		// Rows are looked up by range text rather than by fixed position, because the order
		// follows the stored sort.
		int homespun = row(yarns, "Homespun");
		// The total weight is balls times ball size, 3 x 170 = 510, shown in brackets.
		assertEquals("(510)", text(yarns, homespun, R.id.myyarn_total_weight));
		// the arrow button folds the rows to their top line and back
		assertTrue(shown(view(yarns, homespun).findViewById(R.id.myyarn_line2)));
		// view() builds a fresh row on every call, so the folded state must come from the adapter
		// and not from an earlier row view.
		click(yarns, R.id.myyarnsexpandbutton);
		assertFalse(shown(view(yarns, homespun).findViewById(R.id.myyarn_line2)));
		click(yarns, R.id.myyarnsexpandbutton);
		assertTrue(shown(view(yarns, homespun).findViewById(R.id.myyarn_line6)));

		// Menu item 8 is help; its negative button opens the online help page as an ACTION_VIEW
		// intent.
		shadowOf(yarns).clickMenuItem(8);
		assertEquals("My Yarns Help", title(dialog()));
		press(dialog(), BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(yarns).getNextStartedActivity().getAction());
		// Menu item 7 offers an import, and its positive button starts a store intent for another
		// app's package.
		shadowOf(yarns).clickMenuItem(7);
		assertEquals("My Yarns Import", title(dialog()));
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.knittingpro",
				shadowOf(yarns).getNextStartedActivity().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // no store app, no browser
		// The store intent can no longer start, so the same press ends in a toast instead of a
		// started activity.
		shadowOf(yarns).clickMenuItem(7);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Cannot open Google Play store!", toast());

		// the samples come once only: an emptied stash stays empty
		myyarns.database.delete("myyarns_table", null, null);
		// Reopening the emptied table gives all-zero totals.
		yarns = open(home, R.id.myyarns);
		assertEquals("Yarns 0, balls 0, weight 0, length 0", heading(yarns));
	}

	@Test
	public void addsAYarnAndACopyOfAnother() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		// A save with nothing chosen fails on the first check, the brand; the dialog stays open,
		// so the same object is filled in and pressed again.
		click(yarns, R.id.myyarnsadd);
		AlertDialog add = dialog();
		assertEquals("My Yarns - Add", title(add));
		press(add, BUTTON_POSITIVE);
		assertEquals("You must enter Brand name or set as Unknown!", toast());
		pick(add, R.id.myyarns_add_dialog_manufacturer_spinner, "Lion Brand");
		pick(add, R.id.myyarns_add_dialog_line_spinner, "Fun Fur");
		pick(add, R.id.myyarns_add_dialog_yarn_spinner, "Aran / Fisherman");
		type(add, R.id.myyarns_add_dialog_owned, "3");
		// Two dots are rejected before any number is read from the weight.
		type(add, R.id.myyarns_add_dialog_weight, "1.2.3");
		press(add, BUTTON_POSITIVE);
		assertEquals("Invalid Weight, only one decimal character allowed!", toast());
		// The number in "50g" becomes the ball weight: 3 x 50 = 150, so the heading moves to 5
		// yarns, 23 balls and 1675 + 150 = 1825 g, and the length stays 1800 because none was
		// typed.
		type(add, R.id.myyarns_add_dialog_weight, "50g");
		press(add, BUTTON_POSITIVE);
		assertFalse(add.isShowing());
		assertEquals("Yarns 5, balls 23, weight 1825, length 1800", heading(yarns));
		assertEquals("(150)", text(yarns, row(yarns, "Fun Fur"), R.id.myyarn_total_weight));

		// a copy keeps brand, range, type, colour and ball size; it must differ in shade or dye lot
		choose(yarns, "Homespun", R.id.myyarns_dialog_copy);
		AlertDialog copy = dialog();
		assertEquals("My Yarns - Add (Copied from existing yarn)", title(copy));
		assertEquals("170g", field(copy, R.id.myyarns_add_dialog_weight).getText().toString());
		type(copy, R.id.myyarns_add_dialog_owned, "2");
		// The copy differs from Homespun only in balls owned, yet it is refused as identical, so
		// quantity plays no part in the identity check; a new dye lot lets it save.
		type(copy, R.id.myyarns_add_dialog_shade, "72");
		type(copy, R.id.myyarns_add_dialog_dyelot, "629");
		press(copy, BUTTON_POSITIVE);
		assertEquals("Cannot add 'Copied My Yarn' as it's identical, change a value like color, shade or dye lot?", toast());
		type(copy, R.id.myyarns_add_dialog_dyelot, "630");
		// The copy adds 2 balls of 170g and 100y: 23 + 2 = 25 balls, 1825 + 340 = 2165 g and 1800
		// + 200 = 2000 length.
		press(copy, BUTTON_POSITIVE);
		assertEquals("Yarns 6, balls 25, weight 2165, length 2000", heading(yarns));
		assertEquals("340", column("total_weight", "dyelot='630' AND color='Purple' AND line='Homespun'"));
	}

	@Test
	public void editsAYarn() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		choose(yarns, "Homespun", R.id.myyarns_dialog_edit);
		assertEquals("My Yarns - Edit", title(dialog()));
		// The heading check that follows shows a rejected edit saves nothing.
		type(dialog(), R.id.myyarns_add_dialog_owned, "1..5");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Invalid Qty Owned, only one decimal character allowed!", toast());
		assertEquals(STASH, heading(yarns));

		choose(yarns, "Homespun", R.id.myyarns_dialog_edit);
		// Reopening the edit dialog reloads the stored values: 3 balls and a 100y length.
		assertEquals("3", field(dialog(), R.id.myyarns_add_dialog_owned).getText().toString());
		assertEquals("100y", field(dialog(), R.id.myyarns_add_dialog_length).getText().toString());
		// Ten balls recompute both totals, 10 x 170 = 1700 g and 10 x 100 = 1000 y; the heading
		// goes to 20 - 3 + 10 = 27 balls, 1675 - 510 + 1700 = 2865 g and 1800 - 300 + 1000 = 2500
		// length.
		type(dialog(), R.id.myyarns_add_dialog_owned, "10");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("10", column("qtyowned", "line='Homespun'"));
		assertEquals("1000", column("total_length", "line='Homespun'"));
		assertEquals("Yarns 4, balls 27, weight 2865, length 2500", heading(yarns));
		assertEquals("(1700)", text(yarns, row(yarns, "Homespun"), R.id.myyarn_total_weight));
	}

	@Test
	public void deletesAYarnWithItsPhoto() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		int baby = row(yarns, "Baby Wool");
		// Photos are named MyYarns_<row id>.jpg in the pattern folder, and an empty file is enough
		// for the delete to find.
		File photo = new File(folder, "MyYarns_" + list(yarns).getItemIdAtPosition(baby) + ".jpg");
		new FileOutputStream(photo).close();
		choose(yarns, "Baby Wool", R.id.myyarns_dialog_delete);
		assertEquals("Confirm Delete", title(dialog()));
		// Cancelling the confirmation keeps all four rows.
		press(dialog(), BUTTON_NEGATIVE);
		assertEquals(4, list(yarns).getCount());

		choose(yarns, "Baby Wool", R.id.myyarns_dialog_delete);
		// Confirming removes the row and its photo, and the totals drop by Baby Wool's 8 balls,
		// 400 g and 800 length.
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(3, list(yarns).getCount());
		assertEquals(-1, row(yarns, "Baby Wool"));
		assertFalse(photo.exists());
		assertEquals("Yarns 3, balls 12, weight 1275, length 1000", heading(yarns));
	}

	@Test
	public void matchesAYarnWithMyPatterns() throws Exception {
		main home = startMain();
		myyarns yarns = open(home, R.id.myyarns);
		// With no rows in the patterns table, the match ends in a toast.
		choose(yarns, "Homespun", R.id.myyarns_dialog_match_my_patterns);
		assertEquals("You have not added any patterns yet!", toast());

		// Patterns go straight into the patterns table; two share Homespun's Chunky / Bulky type
		// and one does not.
		addPattern("Chunky Hat", "Chunky / Bulky", 300, "6 mm | UK  4 | US 10 | J");
		addPattern("Chunky Coat", "Chunky / Bulky", 900, "6 mm | UK  4 | US 10 | J");
		addPattern("Aran Scarf", "Aran / Fisherman", 200, "5 mm | UK  6 | US 8 | H");
		patterns all = open(home, R.id.listpatterns);  // the whole list stays open behind the match
		choose(yarns, "Homespun", R.id.myyarns_dialog_match_my_patterns);
		assertEquals("Apply Needle Size Matching?", title(dialog()));
		// Accepting needle matching passes include_needles as the string "true" to the patterns
		// screen that the yarn screen starts, and only one of the two chunky patterns comes back.
		press(dialog(), BUTTON_POSITIVE);
		patterns matches = next(yarns);
		assertEquals("true", matches.getIntent().getStringExtra("include_needles"));
		assertEquals("1 patterns match yarn 'Lion Brand - Homespun'", String.valueOf(matches.getTitle()));
		assertEquals(1, matches.getListView().getCount());
		// The full list still counts all three, so the match shows its filtered rows in a separate
		// patterns activity.
		assertEquals(3, all.getListView().getCount());
	}

	@Test
	public void takesAndShowsAYarnPhoto() throws Exception {
		// Registers MediaStoreHost for the media store authority, so the screen's image insert
		// gets a content uri back.
		Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
		myyarns yarns = open(startMain(), R.id.myyarns);
		// The row id is read before the dialog opens because it names the photo file.
		long id = list(yarns).getItemIdAtPosition(row(yarns, "Homespun"));
		choose(yarns, "Homespun", R.id.myyarns_dialog_photo);
		assertEquals("Lion Brand / Homespun", title(dialog()));
		// The positive button of the photo dialog launches the camera for a result.
		press(dialog(), BUTTON_POSITIVE);

		Intent camera = shadowOf(yarns).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the system hands the camera the media store's entry for the yarn's jpg
		File photo = new File(folder, "MyYarns_" + id + ".jpg");
		// MediaStoreHost records the path it receives, so this shows the entry was made for
		// exactly the yarn's file, and the camera's output extra is the uri that entry returned.
		assertEquals("[" + photo.getPath() + "]", MediaStoreHost.images.toString());
		assertEquals(Uri.parse("content://media/external/images/media/1"), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// A 1200 x 900 JPEG is written to the path, as if the camera had taken it.
		Bitmap taken = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// a photo the user cancels is left as it is
		shadowOf(yarns).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals(1200, BitmapFactory.decodeFile(photo.getPath()).getWidth());
		// An OK result rewrites the file scaled down to a 300 pixel width, a quarter of 1200,
		// while the cancelled result before it left the full width.
		shadowOf(yarns).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(300, BitmapFactory.decodeFile(photo.getPath()).getWidth());

		choose(yarns, "Homespun", R.id.myyarns_dialog_photo);
		// Opening the photo dialog again loads the scaled file into photoView.
		assertEquals(300, ((BitmapDrawable) yarns.photoView.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void filtersClearsAndSortsTheList() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		click(yarns, R.id.myyarnsfilter);
		assertEquals("Filter My Yarns", title(dialog()));
		// A Pink colour filter leaves only Baby Wool, with 1 yarn, 8 balls, 400 g and 800 length,
		// and the reset button brings back the full totals.
		pick(dialog(), R.id.myyarns_add_dialog_color_spinner, "Pink");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Yarns 1, balls 8, weight 400, length 800", heading(yarns));
		click(yarns, R.id.myyarnsfilterreset);
		assertEquals(STASH, heading(yarns));

		// totals compare as numbers: no yarn has 1000 or more, though "425" > "1000" as text
		click(yarns, R.id.myyarnsfilter);
		type(dialog(), R.id.myyarns_add_dialog_weight, "1000");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Yarns 0, balls 0, weight 0, length 0", heading(yarns));
		click(yarns, R.id.myyarnsfilterreset);

		click(yarns, R.id.myyarnssort);
		assertEquals("Sort My Yarns by", title(dialog()));
		// The negative button sorts from largest to smallest, so Homespun's 510 leads and the 340
		// of 4 x 85 is last at position 3.
		shadowOf(dialog()).clickOnItem(7);  // Total Weight
		press(dialog(), BUTTON_NEGATIVE);
		assertEquals("Homespun", text(yarns, 0, R.id.myyarn_line));
		assertEquals("(340)", text(yarns, 3, R.id.myyarn_total_weight));
	}

	@Test
	public void addsAndDeletesPickListItems() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		click(yarns, R.id.myyarnsadd);
		Dialog add = dialog();
		// Delete with no colour selected is refused.
		add.findViewById(R.id.myyarns_delete_color).performClick();
		assertEquals("Select an item in list first!", toast());
		// Teal is already in the colour list, so the add is refused as a duplicate.
		addItem(add, R.id.myyarns_add_color, "Teal");
		assertEquals("Item already in list!", toast());
		// Pick lists are stored as comma-separated preference strings, so the comma in the new
		// item becomes a space, giving "Mauve  Dusky"; the new item is also selected in the
		// spinner.
		addItem(add, R.id.myyarns_add_color, "Mauve, Dusky");
		addItem(add, R.id.myyarns_add_location, "Loft");
		assertEquals("Mauve  Dusky", spinner(add, R.id.myyarns_add_dialog_color_spinner).getSelectedItem());
		assertTrue(prefs.getString("myyarns_color", "").contains(",Mauve  Dusky,"));
		assertTrue(prefs.getString("myyarns_locations", "").contains("Loft"));

		add.findViewById(R.id.myyarns_delete_color).performClick();
		// idle lets the confirmation dialog appear before it is read.
		idle();
		assertEquals("Delete Color", title(dialog()));
		// Confirming removes only the selected item from the preference string, keeps Teal, and
		// leaves the spinner on a blank item.
		press(dialog(), BUTTON_POSITIVE);
		assertFalse(prefs.getString("myyarns_color", "").contains("Mauve"));
		assertEquals("", spinner(add, R.id.myyarns_add_dialog_color_spinner).getSelectedItem());
		assertTrue(prefs.getString("myyarns_color", "").contains("Teal"));
	}

	@Test
	public void sharesTheListedYarns() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		// Menu item 11 shares the listed yarns as text inside a chooser: per yarn, brand, range,
		// type and colour, then owned and required counts, then balls x ball size with the total
		// in brackets.
		shadowOf(yarns).clickMenuItem(11);
		Intent chooser = shadowOf(yarns).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("KPD Knitting Yarns", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Lion Brand, Homespun, Chunky / Bulky, Purple\nOwn: 3 Req: 0\nWeight: 3 x 170g (510)"));
		assertTrue(text.contains("Lion Brand, Baby Wool, Aran / Fisherman, Pink"));

		click(yarns, R.id.myyarnsfilter);
		// A notes filter that matches nothing empties the list, and sharing then only toasts and
		// starts nothing.
		type(dialog(), R.id.myyarns_add_dialog_notes, "granny's");
		press(dialog(), BUTTON_POSITIVE);
		shadowOf(yarns).clickMenuItem(11);
		assertEquals("No Yarns listed!", toast());
		assertNull(shadowOf(yarns).getNextStartedActivity());
	}

	@Test
	public void checksTheAddFormFieldByField() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		click(yarns, R.id.myyarnsadd);
		AlertDialog add = dialog();
		// The neutral button and the first tap on the weight field each open their own dialog over
		// the add form.
		add.getButton(BUTTON_NEUTRAL).performClick();
		assertEquals("Add My Yarn Help", title(latestDialog()));
		field(add, R.id.myyarns_add_dialog_weight).performClick();  // a note on first use
		assertEquals("MyYarns Weight", title(latestDialog()));
		// An Unknown brand passes the brand check, and each following save stops at the next
		// missing field: type, quantity, weight or length, then length format.
		pick(add, R.id.myyarns_add_dialog_manufacturer_spinner, "Unknown");
		press(add, BUTTON_POSITIVE);
		assertEquals("You must enter Yarn type!", toast());
		pick(add, R.id.myyarns_add_dialog_yarn_spinner, "4Ply / Sport");
		press(add, BUTTON_POSITIVE);
		assertEquals("You must enter Quantity Owned!", toast());
		type(add, R.id.myyarns_add_dialog_owned, "1.5");
		press(add, BUTTON_POSITIVE);
		assertEquals("You must enter either a Ball Weight or Length or both! (ie 75g/200m )", toast());
		type(add, R.id.myyarns_add_dialog_length, "2.0.0m");
		press(add, BUTTON_POSITIVE);
		assertEquals("Invalid Length, only one decimal character allowed!", toast());
		// None of the failed saves changed the stash.
		assertEquals(STASH, heading(yarns));
		// a length alone will do: a weight with no number in it counts as 0, and half balls count
		type(add, R.id.myyarns_add_dialog_weight, "approx.");
		// 1.5 balls x 200m gives a total length of 300, and the weight with no number in it gives
		// 0.
		type(add, R.id.myyarns_add_dialog_length, "200m");
		press(add, BUTTON_POSITIVE);
		assertEquals("0", column("total_weight", "manufacturer='Unknown'"));
		assertEquals("300", column("total_length", "manufacturer='Unknown'"));
	}

	@Test
	public void sortsNumberColumnsByValueAndKeepsTheSortForNextTime() throws Exception {
		main home = startMain();
		click(home, R.id.myyarns);
		// The activity is built by hand from the started intent, so the test holds its controller
		// and can destroy it before reopening.
		ActivityController<myyarns> first =
				Robolectric.buildActivity(myyarns.class, shadowOf(home).getNextStartedActivity()).setup();
		click(first.get(), R.id.myyarnssort);
		shadowOf(dialog()).clickOnItem(6);  // Ball Weight: 50g, 85g, 85g, 170g (as text 170g would lead)
		// The positive button applies the sort from smallest to largest.
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("50g", text(first.get(), 0, R.id.myyarn_weight));
		assertEquals("170g", text(first.get(), 3, R.id.myyarn_weight));
		// Destroying the first instance shows the sort is saved and not just held in memory: the
		// new screen is still ordered and its sort dialog checks item 6.
		first.pause().stop().destroy();

		myyarns yarns = open(home, R.id.myyarns);
		assertEquals("170g", text(yarns, 3, R.id.myyarn_weight));
		click(yarns, R.id.myyarnssort);
		assertEquals(6, dialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void matchWarnsOfMissingYarnDetailsAndCanLeaveOutNeedles() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		addPattern("Chunky Hat", "Chunky / Bulky", 150, "8 mm | UK  0 | US 11 | L");
		addPattern("Chunky Coat", "Chunky / Bulky", 900, "6 mm | UK  4 | US 10 | J");
		// The yarn row is inserted directly, skipping the add form, with every text column blank,
		// ball weight and length included.
		ContentValues yarn = new ContentValues();
		for (String column : new String[] { "color", "qtyreq", "shade", "dyelot", "fibre", "needlesize", "location",
				"notes", "picture_path", "scancode", "yarnweight", "yarnlength" }) {
			yarn.put(column, "");
		}
		yarn.put("manufacturer", "Rowan");
		yarn.put("line", "Big Wool");
		yarn.put("yarntype", "Chunky / Bulky");
		yarn.put("qtyowned", "2");
		yarn.put("total_weight", "200");
		yarn.put("total_length", "0");
		myyarns.database.insert("myyarns_table", null, yarn);
		// The reset reloads the list so the inserted row shows.
		click(yarns, R.id.myyarnsfilterreset);

		// An incomplete yarn first gets a warning that counts the unfilled required fields;
		// continuing and declining needle matching passes include_needles as "false".
		choose(yarns, "Big Wool", R.id.myyarns_dialog_match_my_patterns);
		assertEquals("My Patterns Match: Rowan - Big Wool", title(dialog()));
		assertTrue(message(dialog()).contains("2 required fields not completed."));
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Apply Needle Size Matching?", title(dialog()));
		press(dialog(), BUTTON_NEGATIVE);
		patterns matches = next(yarns);
		assertEquals("false", matches.getIntent().getStringExtra("include_needles"));
		// Without needle matching, one of the two chunky patterns matches the 200 g yarn.
		assertEquals("1 patterns match yarn 'Rowan - Big Wool'", String.valueOf(matches.getTitle()));
	}

	@Test
	public void yarnTypesAndNeedlesAreSharedWithTheMainApp() throws Exception {
		myyarns yarns = open(startMain(), R.id.myyarns);
		click(yarns, R.id.myyarnsadd);
		Dialog add = dialog();
		// The yarn type add button first shows a note that types are shared with the main app.
		add.findViewById(R.id.myyarns_add_yarn).performClick();
		assertEquals("Note - The Yarn types added here are also shared in the main app!", message(dialog()));
		press(dialog(), BUTTON_NEGATIVE);
		// Needles are added to the "needles" preference the main app uses, stored between commas.
		addItem(add, R.id.myyarns_add_needle, "11 mm | UK -- | US 17");
		assertTrue(message(dialog()).startsWith("Important - The Needles added here are also shared"));
		assertTrue(prefs.getString("needles", "").contains(",11 mm | UK -- | US 17,"));
		// The confirmation names the selected needle, which is the one just added, and confirming
		// removes it from the shared preference.
		add.findViewById(R.id.myyarns_delete_needle).performClick();
		assertEquals("Important (Shared in main app) - Only delete if you are sure you are not using the item in the main app?"
				+ "\n\n11 mm | UK -- | US 17", message(dialog()));
		press(dialog(), BUTTON_POSITIVE);
		assertFalse(prefs.getString("needles", "").contains("11 mm"));
	}

	// --- helpers ---

	private static String heading(Activity activity) {
		// The title carries the totals heading; String.valueOf turns the CharSequence into a
		// comparable string.
		return String.valueOf(activity.getTitle());
	}

	private static ListView list(myyarns yarns) {
		return (ListView) yarns.findViewById(R.id.myyarnslistview);
	}

	private static View view(myyarns yarns, int position) {
		ListView list = list(yarns);
		// Builds the row from the adapter with no recycled view, so rows can be read without the
		// list ever being laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(myyarns yarns, int position, int id) {
		return ((TextView) view(yarns, position).findViewById(id)).getText().toString();
	}

	/** The list position of the yarn of this range, or -1. */
	private static int row(myyarns yarns, String range) {
		// Builds each row in turn and returns the first whose range text matches exactly.
		for (int i = 0; i < list(yarns).getCount(); i++) {
			if (text(yarns, i, R.id.myyarn_line).equals(range)) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the yarn of this range and one of the buttons of its dialog. */
	private static void choose(myyarns yarns, String range, int buttonId) {
		int position = row(yarns, range);
		ListView list = list(yarns);
		// performItemClick calls the list's click listener with the row view, position and id, as
		// a tap would.
		list.performItemClick(view(yarns, position), position, list.getItemIdAtPosition(position));
		// The first idle lets the yarn's dialog appear before its button is looked up; the second
		// runs whatever the button posts.
		idle();
		latestDialog().findViewById(buttonId).performClick();
		idle();
	}

	private static EditText field(Dialog dialog, int id) {
		return (EditText) dialog.findViewById(id);
	}

	private static void type(Dialog dialog, int id, String text) {
		field(dialog, id).setText(text);
	}

	private static Spinner spinner(Dialog dialog, int id) {
		return (Spinner) dialog.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	private static void pick(Dialog dialog, int spinnerId, String item) {
		Spinner spinner = spinner(dialog, spinnerId);
		// Selects by the item's position in the spinner's string adapter, and idle then delivers
		// the selection callback.
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
		idle();
	}

	private static void addItem(Dialog yarnDialog, int plusButton, String item) {
		// The plus button opens a text input dialog, whose EditText is found by searching its view
		// tree.
		yarnDialog.findViewById(plusButton).performClick();
		idle();
		AlertDialog input = dialog();
		findEditText(input.getWindow().getDecorView()).setText(item);
		press(input, BUTTON_POSITIVE);
	}

	private static EditText findEditText(View view) {
		// Depth-first search returning the first EditText found, or null when the tree holds none.
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = findEditText(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String column(String column, String where) {
		// The query is built by concatenation, so column and where must be valid SQL; the result
		// is the first row's first value, or null when no row matches.
		try (Cursor cursor = myyarns.database.rawQuery("SELECT " + column + " FROM myyarns_table WHERE " + where, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	private static void addPattern(String name, String yarn, int weight, String needles) {
		// qty holds the pattern's yarn weight, and the other text columns are set blank.
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("thefile", name + ".pdf");
		values.put("wooltype", yarn);
		values.put("qty", weight);
		values.put("needles", needles);
		values.put("garment", "");
		values.put("gender", "");
		values.put("notes", "");
		myyarns.database.insert("patterns", null, values);
	}
}
