/*
 * Tests the notes screen: adding, editing, reading, deleting, searching and sorting notes, with
 * checks on the visible list and on `mynotes_table` through the static `mynotes.database`. One
 * note titled `SAMPLE` is seeded at start, and its text holds the links the reader turns into
 * tappable spans. Tapping a note opens a "Select Action" dialog whose buttons lead to reading
 * (Positive), editing (Neutral) and deleting (Negative). Helpers add notes through the "Add Note"
 * dialog and read titles from the list adapter's cursor.
 */
package com.elrizo.knitting;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyNotesTest extends AppTestBase {

	private static final String SAMPLE = "My Notes test record";

	private mynotes openNotes() throws Exception {
		return open(startMain(), R.id.mynotes);
	}

	/** The titles as listed, top to bottom. */
	private static List<String> titles(mynotes notes) {
		List<String> titles = new ArrayList<>();
		ListView list = notes.findViewById(R.id.mynotes_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Column 1 of the list's cursor is the title.
			titles.add(((Cursor) list.getItemAtPosition(i)).getString(1));
		}
		return titles;
	}

	private static void addNote(mynotes notes, String title, String text) {
		click(notes, R.id.mynotes_new);
		AlertDialog add = dialog();
		assertEquals("Add Note", title(add));
		fill(add, title, text);
		press(add, BUTTON_POSITIVE);
	}

	private static void fill(AlertDialog dialog, String title, String text) {
		((EditText) dialog.findViewById(R.id.mynotes_layout_view_title)).setText(title);
		((EditText) dialog.findViewById(R.id.mynotes_layout_view_edit)).setText(text);
	}

	/** Taps the note with this title and returns the "Select Action" dialog. */
	private static AlertDialog tap(mynotes notes, String title) {
		ListView list = notes.findViewById(R.id.mynotes_listview);
		// `indexOf` gives -1 for an unknown title, so callers must pass a listed one.
		int position = titles(notes).indexOf(title);
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
		AlertDialog action = dialog();
		assertEquals("Select Action", title(action));
		return action;
	}

	private static String text(String title) {
		// Looks the note up by title, so titles used here must be unique.
		return DatabaseUtils.stringForQuery(mynotes.database, "SELECT notes FROM mynotes_table WHERE title=?",
				new String[] { title });
	}

	@Test
	public void addsAndEditsNotes() throws Exception {
		mynotes notes = openNotes();
		// New notes are listed after the seeded one.
		assertEquals(List.of(SAMPLE), titles(notes));
		addNote(notes, "Yarn shop", "Tuesday");
		assertEquals(List.of(SAMPLE, "Yarn shop"), titles(notes));

		// An empty title or empty text is refused with a toast, and nothing is added: the list
		// stays at two.
		addNote(notes, "", "Monday");
		assertEquals("Error - No Title.", toast());
		addNote(notes, "Bus", "");
		assertEquals("Error - No Notes.", toast());
		assertEquals(2, titles(notes).size());

		AlertDialog action = tap(notes, "Yarn shop");
		// The action dialog shows the note's title as its message.
		assertEquals("Yarn shop", message(action));
		press(action, BUTTON_NEUTRAL);
		AlertDialog edit = dialog();
		assertEquals("Edit Note", title(edit));
		assertEquals("Tuesday", ((EditText) edit.findViewById(R.id.mynotes_layout_view_edit)).getText().toString());
		fill(edit, "Yarn shop", "Wednesday");
		press(edit, BUTTON_POSITIVE);
		assertEquals("Wednesday", text("Yarn shop"));
		assertTrue(text(SAMPLE).startsWith("Depending on content"));

		press(tap(notes, SAMPLE), BUTTON_NEUTRAL);
		// Clearing the text while editing is refused as well, and the stored text is kept.
		fill(dialog(), SAMPLE, "");
		press(dialog(), BUTTON_POSITIVE);
		assertEquals("Error - No Notes.", toast());
		assertTrue(text(SAMPLE).startsWith("Depending on content"));
	}

	@Test
	public void readsANoteWithItsLinksTappable() throws Exception {
		mynotes notes = openNotes();
		addNote(notes, "Shop", "Zip 12345 here, call 555-555-0100");
		press(tap(notes, SAMPLE), BUTTON_POSITIVE);
		AlertDialog view = dialog();
		assertEquals(SAMPLE, title(view));
		TextView text = view.findViewById(R.id.mynotes_layout_view_text);
		List<String> urls = new ArrayList<>();
		// Collects every link span the reader put on the text, so each expected link can be
		// checked by its URL.
		URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		for (URLSpan span : spans) {
			urls.add(span.getURL());
		}
		assertTrue(urls.toString(), urls.contains("http://www.google.com"));
		assertTrue(urls.contains("mailto:knitter@mail.example"));
		assertTrue(urls.contains("http://zipinfo.com/cgi-local/zipsrch.exe?zip=12345-6789"));
		assertTrue(urls.contains("tel:555-555-0100"));
		assertTrue(urls.contains("http://www.postcodesearch.org.uk/address/?postcode=AB1 2CD"));

		// Clicking the phone span starts a VIEW intent carrying the same tel: URI.
		spans[urls.indexOf("tel:555-555-0100")].onClick(text);
		Intent dial = shadowOf(notes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:555-555-0100", dial.getDataString());

		// a plain five-digit number is no zip code link
		press(view, BUTTON_POSITIVE);
		press(tap(notes, "Shop"), BUTTON_POSITIVE);
		text = dialog().findViewById(R.id.mynotes_layout_view_text);
		spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		// In this note only the phone number is linked; a bare five-digit number gets no zip code
		// link.
		assertEquals(1, spans.length);
		assertEquals("tel:555-555-0100", spans[0].getURL());
	}

	@Test
	public void deletesANoteAfterConfirming() throws Exception {
		mynotes notes = openNotes();
		addNote(notes, "Yarn shop", "Tuesday");
		press(tap(notes, "Yarn shop"), BUTTON_NEGATIVE);
		AlertDialog confirm = dialog();
		assertEquals("Confirm Delete", title(confirm));
		assertEquals("Delete: Yarn shop", message(confirm));
		// Negative on the confirm dialog keeps the note.
		press(confirm, BUTTON_NEGATIVE);
		assertEquals(2, titles(notes).size());

		press(tap(notes, "Yarn shop"), BUTTON_NEGATIVE);
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(List.of(SAMPLE), titles(notes));
		press(tap(notes, SAMPLE), BUTTON_NEGATIVE);
		press(dialog(), BUTTON_POSITIVE);
		// The seeded note can be deleted too, leaving an empty list.
		assertEquals(List.of(), titles(notes));
	}

	@Test
	public void searchesAndSortsNotes() throws Exception {
		mynotes notes = openNotes();
		addNote(notes, "Yarn shop", "Tuesday");
		EditText search = notes.findViewById(R.id.mynotes_filterText);
		// The search runs as the text changes, and its match ignores case: "SHOP" finds "Yarn
		// shop".
		search.setText("SHOP");
		assertEquals(List.of("Yarn shop"), titles(notes));
		// A quote in the search text matches nothing and does not break the query.
		search.setText("mum's");
		assertEquals(List.of(), titles(notes));
		// Reset clears the search field and lists every note again in the default order.
		click(notes, R.id.mynotes_reset);
		assertEquals("", search.getText().toString());
		assertEquals(List.of(SAMPLE, "Yarn shop"), titles(notes));

		click(notes, R.id.mynotes_sort);
		AlertDialog sort = dialog();
		assertEquals("Sort Notes by", title(sort));
		shadowOf(sort).clickOnItem(1); // Title
		// Sorting by title with Negative puts "Yarn shop" before the seeded "My Notes…" title, so
		// this button sorts from Z to A.
		press(sort, BUTTON_NEGATIVE);
		assertEquals(List.of("Yarn shop", SAMPLE), titles(notes));
	}
}
