/*
 * Runs the notes screen. It opens the notes table, lists its rows through a cursor adapter, and
 * wires the buttons for adding, sorting and clearing the search. The sort column index and
 * direction are restored from shared preferences in onCreate and written back in onDestroy. Each
 * list query goes through runQuery, which orders by columns[order] followed by the direction
 * string. The database and cursor are static, so queryNotes and the listener classes share the
 * same query state.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class mynotes extends Activity {
	
	public static SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	ListView listView;
	SimpleCursorAdapter adapter;
	
	/**
	 * Static handle shared with runQuery and the insert in onCreate; it is opened in onCreate and
	 * closed in onDestroy.
	 */
	static SQLiteDatabase database;
	/**
	 * Current query result; each runQuery call replaces it, and the adapter is switched to the new
	 * cursor only when requery is true.
	 */
	static Cursor cursor;
	
	String noteText;
	String noteTitle;
	
	/**
	 * Index into columns used for ORDER BY: 0 sorts by datecreated and 1 by title. The sort dialog
	 * lists Date and Title in that same order, so this value is also its checked item.
	 */
	int sortOrder = 1;
	/**
	 * Appended verbatim after the sort column in ORDER BY; the sort dialog compares against this
	 * exact ascending text to decide which button to highlight.
	 */
	String sortDirection = "COLLATE NOCASE ASC";
	
	/**
	 * Order matters here: runQuery picks the sort column by its index in this array, and the
	 * adapter is built from the same array.
	 */
	String[] columns = new String[] { "datecreated", "title", "notes", "_id" };

	EditText filterText;

	String selectedNoteId = "";
	
	EditText spareEditOne;
	EditText spareEditTwo;
	TextView spareLabelOne;
	TextView spareLabelTwo;

	final Context context = this;

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Saves the current sort so the next onCreate restores it; commit writes synchronously.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("mynotes_sort_direction", sortDirection);
		prefsEditor.putInt("mynotes_sort_order", sortOrder);
		prefsEditor.commit();
		
		if (cursor != null) cursor.close();
		if (database != null) database.close();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("My Notes");
		setContentView(R.layout.mynotes);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		// A stored value replaces the field default (title, ascending) only when the key exists.
		sortDirection = prefs.getString("mynotes_sort_direction", sortDirection);
		sortOrder = prefs.getInt("mynotes_sort_order", sortOrder);

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		// The writable handle goes into the static field used by runQuery and the sample insert
		// below.
		database = dbHelper.getWritableDatabase();

		// Get the initial data and build the list (from the UNFILTERED dataset)
		runQuery(sortDirection, null, sortOrder, false);
		
		// Get ListView object from xml
		listView = (ListView) findViewById(R.id.mynotes_listview);

		// Create an adapter to bind the items with the view
		adapter = new NoteCursorAdapter(this, this, cursor, columns, new int[] {R.id.mynotes_lv_row_title, R.id.mynotes_lv_row_note});

		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(new NoteItemClickListener(this));
	
		// create the filter text edit box
		filterText = (EditText) findViewById(R.id.mynotes_filterText);
		filterText.addTextChangedListener(new NoteSearchTextWatcher(this));

		Button newButton = (Button) findViewById(R.id.mynotes_new);
		newButton.setOnClickListener(new AddNoteClickListener(this));

		Button sortButton = (Button) findViewById(R.id.mynotes_sort);
		sortButton.setOnClickListener(new MyNotesDialog3ClickListener(this));

		Button resetButton = (Button) findViewById(R.id.mynotes_reset);
		resetButton.setOnClickListener(new ClearSearchClickListener(this));

		// insert a sample note once, if there are no notes yet
		int numNotes = (int) DatabaseUtils.queryNumEntries(database, "mynotes_table");
		// Checking the preference flag as well as the row count means the sample is inserted at
		// most once: after the user deletes every note, the flag is already true and the table
		// stays empty.
		if (numNotes == 0 && !prefs.getBoolean("dummy_mynotes_data2", false)) {
			// The flag is committed before the insert runs, so the sample is not offered again on
			// a later start even if this insert fails.
			prefsEditor.putBoolean("dummy_mynotes_data2", true);
			prefsEditor.commit();
			// insert the dummy row
			ContentValues initialValues = new ContentValues();
			// Zero-padded text with the largest unit first sorts in time order, so ordering
			// datecreated as text in runQuery puts notes in date order.
			String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			initialValues.put("datecreated", currentTime);
			initialValues.put("title", "My Notes test record");
			initialValues.put("notes", "Depending on content, some of your notes may be turned into clickable links." + "\n\n" +
					"Internet URLs" + "\n" +
					"http://www.google.com" + "\n\n" +
					"Email addresses" + "\n" +
					"knitter@mail.example" + "\n\n" +
					"Postal addresses to maps" + "\n" +
					"1600 Amphitheatre Parkway, Mountain View, CA 94043" + "\n\n" +
					"Phone numbers" + "\n" +
					"555-555-0100" + "\n\n" +
					"Post codes" + "\n" +
					"12345-6789 or AB1 2CD" + "\n\n" +
					
					"If linkable text is detected it will automatically change to a blue color (when viewing the note) and when pressed will take the appropriate action." + "\n\n" + "Have fun...");
			// The adapter's cursor was queried before this insert, which is why it is requeried
			// right after to show the new row.
			database.insert("mynotes_table", null, initialValues);
			// refresh the list
			adapter.getCursor().requery();
		}
		spareEditOne = new EditText(this);
		spareEditTwo = new EditText(this);
		spareLabelOne = new TextView(this);
		spareLabelTwo = new TextView(this);
		// Keeps the soft keyboard hidden when the screen opens, even though the filter box can
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	
	/**
	 * For id 9 (the note actions) or id 3 (the sort choice), builds and shows the dialog here
	 * rather than handing it back to be shown; any other id shows nothing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		if (id == 9) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Action");
			// set the alert dialog icon
			builder.setIcon(R.drawable.ic_launcher);
			// noteTitle must be set before showDialog(9), because it is read when the dialog is
			// built.
			builder.setMessage(noteTitle);
			builder.setPositiveButton("View", new ShowNoteDialogListener(this));    
			builder.setNeutralButton("Edit", new EditNoteDialogListener(this));    
			builder.setNegativeButton("Delete", new DeleteNoteConfirmListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		if (id == 3) {
			final CharSequence[] items	= {"Date", "Title"};
			dialogBuilder.setTitle("Sort Notes by");
			// sortOrder can serve as the checked item because items follow the columns order: 0 is
			// Date and 1 is Title.
			dialogBuilder.setSingleChoiceItems(items, sortOrder, new SortOrderDialogClickListener(this));
			dialogBuilder.setPositiveButton("ASC (A-Z / 0-9)", new SortAscendingClickListener(this));
			dialogBuilder.setNegativeButton("DESC (Z-A / 9-0)", new SortDescendingClickListener(this));
			AlertDialog thisDialog = dialogBuilder.create();
			thisDialog.show();
			// getButton returns the buttons only once the dialog is shown, so these calls must
			// stay after show().
			Button b = thisDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Button c = thisDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			// Only an exact match with the ascending text turns ASC red; any other stored
			// direction turns DESC red.
			if (sortDirection.equals("COLLATE NOCASE ASC")) b.setTextColor(Color.RED);
			else c.setTextColor(Color.RED);			
		}
		return null;
	}


	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}
	

	// Query with requery, used by the sort listeners
	static void queryNotes(mynotes activity, String direction, String filter, int order) {
		// Static entry point for other classes. It passes requery true because by the time it is
		// called, onCreate has already built the adapter.
		activity.runQuery(direction, filter, order, true);
	}
	
	// Query called when filtering / sorting
	final void runQuery(String direction, String filter, int order, boolean requery) {
		// For example, order 0 with "COLLATE NOCASE DESC" gives ORDER BY datecreated COLLATE
		// NOCASE DESC. order must be 0 to 3, and a null filter returns every row.
		cursor = database.query("mynotes_table", columns, filter, null, null, null, columns[order] + " " + direction);
		if (requery) {
			// changeCursor closes the adapter's previous cursor and binds the new one, which the
			// static cursor field already holds.
			adapter.changeCursor(cursor);
			adapter.getCursor().requery();		
		}
	}
	
}
