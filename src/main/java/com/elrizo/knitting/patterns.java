/*
 * My Patterns list over the patterns table in a shared static SQLite database. onCreate opens the
 * database when needed, builds an optional yarn-match filter from the intent, runs queryPatterns
 * and wires the buttons; onResume takes back the static handles and reopens what was closed.
 * Picking a row copies it into the current-pattern fields, which the options, edit and delete
 * dialogs and their listeners read and write. queryPatterns is the single place that queries: it
 * records the filter in force, swaps the adapter's cursor and sets the count title.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/* My Patterns: the list of the patterns table. The sort order is an index into columnNames[]:
 * 0=name, 1=thefile, 2=garment, 3=wooltype, 4=qty, 5=needles,
 * 6=gender, 7=notes, 8=datecreated, 9=rate, 10=patterntypeknit,
 * 11=gaugestitch, 12=gaugerow, 13=patterninuse, 14=misc, 15=yarnlength, 16=_id
 * Dialog ids: 2 edit, 4 filter, 5 sort, 6 gallery (starts grid), 7 view the PDF,
 * 8 help, 9 options of the picked pattern; access$800 builds the delete confirmation. */
public class patterns extends ListActivity
{	// static members are shared with the listeners, the gallery (grid) and counter_pat
	/**
	 * One database for every screen that reaches it through this class; onDestroy closes it only
	 * from the instance that still owns listView.
	 */
	static SQLiteDatabase database;
	static Cursor cursor;  // the list cursor, always the adapter's own
	/**
	 * Default shared preferences; the static list getters read it, so onCreate must set it before
	 * they run.
	 */
	public static SharedPreferences prefs;
	static ListView listView;  // null until the list exists
	// one PatternListAdapter under the four names its users know it by
	static SimpleCursorAdapter adapter, patternAdapter, cursorAdapter;
	static ListAdapter listAdapter;
	// the picked pattern: its _id as text, the full path of its PDF and its patterninuse flag
	static String patternId, patternFilePath, selectedId;
	/**
	 * 1 when the picked pattern is marked in use; the options dialog paints its button red then.
	 */
	static int inUse;
	static boolean exiting;  // set false by main and by the filter listeners
	/**
	 * The gallery's parallel lists, one entry per list row in list order, filled just before grid
	 * starts: _id, name, thefile, wooltype, qty and yarnlength as text and needles.
	 */
	static List<String> ids = new ArrayList<String>(), names = new ArrayList<String>(), files = new ArrayList<String>(),
		woolTypes = new ArrayList<String>(), quantities = new ArrayList<String>(), yarnLengths = new ArrayList<String>(),
		needleSizes = new ArrayList<String>();

	final Context context = this;
	SharedPreferences.Editor prefsEditor;
	DialogInterface.OnClickListener rateClickListener;
	ProgressDialog progressDialog;
	/**
	 * At most one decimal, shown only when needed: 250.26 becomes 250.3 and 250.0 becomes 250.
	 */
	DecimalFormat weightFormat = new DecimalFormat("####.#");
	/**
	 * The order matters: sortOrder indexes into this array (see the header comment), and name must
	 * stay at 0 because SavePatternListener finds the saved row by column 0.
	 */
	String columnNames[] = { "name", "thefile", "garment", "wooltype", "qty", "needles", "gender", "notes",
		"datecreated", "rate", "patterntypeknit", "gaugestitch", "gaugerow", "patterninuse", "misc", "yarnlength", "_id" };
	/**
	 * sortDirection is appended as it stands after the order column; the sort dialog compares it
	 * with the ascending text to choose its red button.
	 */
	String sortDirection = "COLLATE NOCASE ASC", filterClause = "";
	int sortOrder = 0;
	private String activeFilter;  // the WHERE clause and arguments of the list now shown
	/**
	 * onResume reruns the query with these when it has to reopen the cursor, so a match or filter
	 * survives.
	 */
	private String[] activeArgs;

	// the picked pattern's row. garment, woolType and needles are shared with the filter dialog,
	String patternName = "", imagePath = "", folderPath = "", garment = "", woolType = "", needles = "";
	String patternGender = "", qty = "", yarnLength = "", patternNotes = "", gaugeStitch = "", gaugeRow = "";
	/**
	 * patternType is 1 knit, 0 crochet or 3 machine; pendingImageId is what onActivityResult hands
	 * storePicture as newerThan.
	 */
	int patternType = 1, rating, pendingImageId;
	boolean ready, flagBoxed;

	// edit dialog (2)
	View editDialogView;
	EditText nameInput, notesInput, qtyInput, lengthInput, gaugeStitchInput, gaugeRowInput;
	Spinner genderSpinner;
	Button garmentButton, woolTypeButton, needlesButton;
	RadioButton editKnitRadio, editCrochetRadio, editMachineRadio;
	RatingBar editRatingBar;
	boolean editChanged;
	String pendingEditName, pendingEditNote;

	// auto complete (ReadPatternTask)
	boolean dirty;
	int spareFlagNumber, genderIndex;
	String categoryWords;
	Float foundGaugeStitches = 0f, foundGaugeRows = 0f;
	com.a.b.e.ej pdfReader;

	// filter dialog (4), built with the list so the Reset button always finds its controls
	View filterDialogView;
	EditText filterNameInput, filterQtyInput, filterLengthInput, filterNotesInput, filterGaugeStitchInput, filterGaugeRowInput;
	RatingBar filterRatingBar;
	CheckBox greaterThanButton, lessThanButton, filterKnitCheck, filterCrochetCheck, filterMachineCheck;
	Spinner filterGenderSpinner;
	ArrayAdapter spinnerAdapter;
	int spinnerPosition;
	String filterGender = "ALL";  // SearchFilterApplyListener compares it with == "ALL"
	Button filterWoolTypeButton, filterNeedlesButton, filterGarmentButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	super.onCreate(savedInstanceState);
		setTitle("My Patterns");
		setContentView(R.layout.patterns_list);
		// prefs is static, so this also sets it for the listeners and the static list getters.
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		// The PDF and picture paths are built from this folder, with the knitting folder on
		// external storage as the default.
		folderPath = prefs.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");
		rateClickListener = new RatingDialogListener(this);
		progressDialog = new ProgressDialog(this);
		// Reuses a database still open from an earlier instance instead of opening a second one.
		if (database == null || !database.isOpen())
			database = new DatabaseHelper(this).getWritableDatabase();

		// Opened from My Yarns ("Match My Patterns"): list only the patterns that the yarn can make.
		String matchTitle = getIntent().getStringExtra("selected_manufacturer");
		String matchFilter = null;
		String[] matchArgs = null;
		if (matchTitle != null)
		{	List<String> args = new ArrayList<String>();
			// args collects the bound values in the same order as the ? marks added to
			// matchFilter.
			matchFilter = "";
			// A match intent must carry both totals; a missing one would make trim throw.
			String weight = getIntent().getStringExtra("selected_total_weight").trim();
			String length = getIntent().getStringExtra("selected_total_length").trim();
			// As in the filter, blank or 0 sets no limit, and a pattern needs a weight (or length)
			// above 0 that the yarn covers. My Yarns has checked that both values are numbers.
			boolean hasWeight = weight.length() > 0 && Float.valueOf(weight) > 0;
			boolean hasLength = length.length() > 0 && Float.valueOf(length) > 0;
			// The ? marks take the yarn's totals as bound arguments, and CAST makes values such as
			// '90' and '250' compare as numbers, not text.
			String weightTerm = "(CAST(qty AS REAL)>0 AND CAST(qty AS REAL)<=CAST(? AS REAL))";
			String lengthTerm = "(CAST(yarnlength AS REAL)>0 AND CAST(yarnlength AS REAL)<=CAST(? AS REAL))";
			// With both totals a pattern matches if either its weight or its length fits; weight
			// 200 and length 400 admit a pattern of 150 g and 600 m.
			if (hasWeight && hasLength)
			{	matchFilter += "(" + weightTerm + " OR " + lengthTerm + ") AND ";
				args.add(weight);
				args.add(length);
			}
			else if (hasWeight)
			{	matchFilter += weightTerm + " AND ";
				args.add(weight);
			}
			else if (hasLength)
			{	matchFilter += lengthTerm + " AND ";
				args.add(length);
			}
			String needle = getIntent().getStringExtra("selected_needles");
			// Needles count only when the intent asks for them, and then the needle text is
			// matched as a substring.
			if ("true".equals(getIntent().getStringExtra("include_needles")) && needle.length() > 0)
			{	matchFilter += "needles LIKE '%' || ? || '%' AND ";
				args.add(needle);
			}
			// Every earlier branch ends in AND, so the yarn type term always closes the clause.
			matchFilter += "wooltype LIKE '%' || ? || '%'";
			args.add(getIntent().getStringExtra("selected_yarntype"));
			matchArgs = args.toArray(new String[args.size()]);
		}
		// The match filter and its args become activeFilter and activeArgs, so onResume keeps the
		// match.
		queryPatterns(sortDirection, matchFilter, matchArgs, sortOrder);
		// Replaces the count title that queryPatterns has just set.
		if (matchTitle != null)
			setTitle(cursor.getCount() + " patterns match yarn '" + matchTitle + "'");

		adapter = new PatternListAdapter(this, cursor, new String[] { "name" }, new int[] { R.id.name });
		patternAdapter = adapter;
		cursorAdapter = adapter;
		listAdapter = adapter;
		setListAdapter(adapter);
		// listView is static, so whether it still is this list tells onDestroy which instance owns
		// the handles.
		listView = getListView();
		listView.setFastScrollEnabled(true);

		final Button expandButton = (Button) findViewById(R.id.patterns_expand);  // show / hide details
		// hideDetails is static, so the arrow shows the same state in every instance.
		expandButton.setBackgroundResource(PatternListAdapter.hideDetails ? R.drawable.down2 : R.drawable.up);
		expandButton.setOnClickListener(new ToggleButtonClickListener(this, expandButton));
		((Button) findViewById(R.id.patterns_sort)).setOnClickListener(new OpenDialogListener2(this));
		((Button) findViewById(R.id.patterns_filter)).setOnClickListener(new ShowDialogListener(this));
		((Button) findViewById(R.id.patterns_filter_reset)).setOnClickListener(new SearchFilterResetListener(this));
		((Button) findViewById(R.id.patterns_help)).setOnClickListener(new ShowDialog8Listener(this));
		buildFilterView();
	}

	@Override
	protected void onResume()
	{	super.onResume();
		// The shared handles point at this list again (a second list, opened from My Yarns, may
		// have taken them), and backup, copy and restore close them, so they are opened again here.
		adapter = (SimpleCursorAdapter) getListAdapter();
		patternAdapter = adapter;
		cursorAdapter = adapter;
		listAdapter = adapter;
		listView = getListView();
		// The adapter's cursor is the one this list last showed, even if another instance replaced
		// the static one.
		cursor = adapter.getCursor();
		if (database == null || !database.isOpen())
		{	database = new DatabaseHelper(this).getWritableDatabase();
			// A reopened database makes the old cursor useless, so it is dropped to force a new
			// query.
			cursor = null;
		}
		// Requeries with the filter last in force, not the default, so a filtered list stays
		// filtered.
		if (cursor == null || cursor.isClosed())
			queryPatterns(sortDirection, activeFilter, activeArgs, sortOrder);
		// The gallery's "Locate Pattern in List" names the pattern to show.
		if (selectedId != null)
		{	for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
				if (selectedId.equals(cursor.getString(cursor.getColumnIndex("_id"))))
				{	((PatternListAdapter) adapter).setSelectedPosition(cursor.getPosition());
					// The matched row is handed to the adapter and scrolled into view; if no row
					// matches, nothing changes.
					listView.setSelection(cursor.getPosition());
					break;
				}
			// Cleared so that later resumes do not jump back to the same pattern.
			selectedId = null;
		}
	}

	@Override
	protected void onDestroy()
	{	super.onDestroy();
		// A newer instance (the gallery starts one with a clear-top intent) may own the handles now.
		if (listView == getListView())
		{	if (cursor != null)
				cursor.close();
			// cursor and database are static, so closing them here closes them for every screen
			// that shares them.
			if (database != null)
				database.close();
		}
	}

	/**
	 * Copies the picked row into the current-pattern fields, then shows its options dialog.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{	Cursor row = (Cursor) l.getAdapter().getItem(position);
		// Every text column goes through text(), so a NULL in the table becomes an empty string in
		// the fields.
		patternId = text(row, "_id");
		patternName = text(row, "name");
		// Both paths sit in the pattern folder: the PDF under its stored file name, the picture
		// under its _id, so _id 12 gives 12.jpg.
		patternFilePath = folderPath + "/" + text(row, "thefile");
		imagePath = folderPath + "/" + patternId + ".jpg";
		// inUse, rating and patternType are integers and are read as such, not through text().
		inUse = row.getInt(row.getColumnIndex("patterninuse"));
		garment = text(row, "garment");
		woolType = text(row, "wooltype");
		needles = text(row, "needles");
		patternGender = text(row, "gender");
		qty = text(row, "qty");
		yarnLength = text(row, "yarnlength");
		patternNotes = text(row, "notes");
		gaugeStitch = text(row, "gaugestitch");
		gaugeRow = text(row, "gaugerow");
		rating = row.getInt(row.getColumnIndex("rate"));
		patternType = row.getInt(row.getColumnIndex("patterntypeknit"));
		((PatternListAdapter) adapter).setSelectedPosition(position);
		// both dialogs show this pattern, so they are built again
		removeDialog(9);
		removeDialog(2);
		// Since removeDialog dropped the cached dialog, this show builds it again from the fields
		// just set.
		showDialog(9);
	}

	/**
	 * Reads a column by name; a NULL value gives an empty string, never null.
	 */
	private static String text(Cursor row, String column)
	{	String value = row.getString(row.getColumnIndex(column));
		return value == null ? "" : value;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	menu.add(0, 6, 1, "Gallery");
		return true;
	}

	/**
	 * Menu item 6 maps straight to dialog 6, which starts the gallery.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{	showDialog(item.getItemId());
		return true;
	}

	/**
	 * The filter dialog keeps its controls between shows; the garment, yarn and needle choices are
	 * shared with the edit dialog, so the filter's are taken back from its buttons.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{	if (id == 4)
		{	garment = filterGarmentButton.getText().toString();
			// These run on every show of the filter, so any change the edit dialog made to the
			// shared fields is undone.
			woolType = filterWoolTypeButton.getText().toString();
			needles = filterNeedlesButton.getText().toString();
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Dialogs returned here are cached by id; cases 5, 6 and 7 act at once and return null, so
		// nothing is cached and they act again on every showDialog.
		switch (id)
		{	case 9:  // options of the picked pattern
			{	View layout = getLayoutInflater().inflate(R.layout.patterns_options_dialog, null);
				((TextView) layout.findViewById(R.id.patterns_dialog_title)).setText(patternName);
				((Button) layout.findViewById(R.id.patterns_dialog_view)).setOnClickListener(new CreateDialog7Listener(this));
				((Button) layout.findViewById(R.id.patterns_dialog_edit)).setOnClickListener(new AutofillStartListener(this));
				final CheckBox autofillCheck = (CheckBox) layout.findViewById(R.id.patterns_dialog_autofill);
				// Auto-fill counts as on when the preference has never been set.
				autofillCheck.setChecked(prefs.getBoolean("autofill", true));
				autofillCheck.setOnClickListener(new AutofillCheckListener(this, autofillCheck));
				((Button) layout.findViewById(R.id.patterns_dialog_delete)).setOnClickListener(new PatternsShowDialogListener(this));
				final Button inUseButton = (Button) layout.findViewById(R.id.patterns_dialog_inuse);
				// Red marks inUse 1; any other value shows black.
				inUseButton.setTextColor(inUse == 1 ? Color.RED : Color.BLACK);
				inUseButton.setOnClickListener(new PatternInUseToggleListener(this, inUseButton));
				((Button) layout.findViewById(R.id.patterns_dialog_counter)).setOnClickListener(new OpenCounterClickListener(this));
				((Button) layout.findViewById(R.id.patterns_dialog_picture)).setOnClickListener(new ImageOptionsClickListener(this));
				((Button) layout.findViewById(R.id.patterns_dialog_match_my_yarns)).setOnClickListener(new YarnMatchClickListener(this));
				builder.setView(layout);
				builder.setNegativeButton("Cancel", new DialogCancelListener2(this));
				return builder.create();
			}
			case 2:  // edit the picked pattern
				// Built fresh after each removeDialog(2) in onListItemClick, so it always shows
				// the picked row.
				return createEditDialog(builder);
			case 4:  // filter
				// The same filterDialogView is reused, so its entries stay as the user left them.
				builder.setView(filterDialogView);
				builder.setTitle("Filter My Patterns");
				builder.setPositiveButton("Filter", new SearchFilterApplyListener(this));
				builder.setNegativeButton("Cancel", new SearchFilterCancelListener(this));
				return builder.create();
			case 5:  // sort, shown here so the red button always follows sortDirection
			{	// row i of the dialog sorts by columnNames[orders[i]], as SortFieldListener maps it
				final int[] orders = { 13, 0, 8, 6, 2, 3, 4, 15, 5, 11, 9 };
				final CharSequence[] items = { "In Use", "Name", "Date Added", "Gender", "Garment", "Yarn", "Weight",
					"Length", "Needles", "Gauge", "Rating" };
				// Picks the row whose order equals sortOrder, so sortOrder 8 selects Date Added;
				// an order not in the table, such as 1 or 16, leaves the first row, In Use.
				int selected = 0;
				for (int i = 0; i < orders.length; i++)
					if (orders[i] == sortOrder)
						selected = i;
				builder.setTitle("Sort My Patterns by");
				builder.setSingleChoiceItems(items, selected, new SortFieldListener(this));
				builder.setPositiveButton("ASC (A-Z / 0-9)", new SortAscendingListener2(this));
				builder.setNegativeButton("DESC (Z-A / 9-0)", new SortDescendingListener2(this));
				final AlertDialog sortDialog = builder.create();
				// Shown here because getButton returns the buttons only once the dialog has been
				// shown.
				sortDialog.show();
				if (sortDirection.equals("COLLATE NOCASE ASC"))
					sortDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
				else
					sortDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
				return null;
			}
			case 6:  // the gallery shows the listed patterns, in list order
				// The seven lists are refilled together, one entry per row in cursor order, so
				// index i means the same pattern in each.
				ids.clear();
				names.clear();
				files.clear();
				woolTypes.clear();
				quantities.clear();
				yarnLengths.clear();
				needleSizes.clear();
				// The loop leaves the cursor after its last row; later readers move it themselves.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
				{	ids.add(text(cursor, "_id"));
					names.add(text(cursor, "name"));
					files.add(text(cursor, "thefile"));
					woolTypes.add(text(cursor, "wooltype"));
					quantities.add(text(cursor, "qty"));
					yarnLengths.add(text(cursor, "yarnlength"));
					needleSizes.add(text(cursor, "needles"));
				}
				startActivity(new Intent(getApplicationContext(), grid.class));
				return null;
			case 7:  // view the PDF of the picked pattern
			{	final File pdfFile = new File(patternFilePath);
				// A missing file only shows a toast; a viewer is tried only for an existing file.
				if (pdfFile.exists())
				{	final Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
					// Uri.fromFile gives a file URI, handed to whichever PDF viewer accepts the
					// intent.
					pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
					try
					{	startActivity(pdfIntent);
					}
					catch (ActivityNotFoundException e)
					{	builder.setTitle("No PDF Application Found");
						builder.setMessage("Install an application that opens PDF files to view your patterns.");
						builder.setPositiveButton("Okay", new CloseDialogListener4(this));
						// Shown directly, since this case returns null and nothing is cached.
						builder.create().show();
					}
				}
				else
					Toast.makeText(this, "Missing PDF pattern", Toast.LENGTH_SHORT).show();
				return null;
			}
			case 8:  // help
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("My Patterns Help");
				builder.setMessage("Press a pattern to get the options to View the PDF Pattern, Edit the database entry, "
					+ "Delete the pattern from the database and external storage, mark it In Use, open it in the Row Counter, "
					+ "change its Picture or match it with 'My Yarns'.\n\n"
					+ "In Edit you can change the database fields for: Pattern name, Gender, Garment Type, Yarn Type, "
					+ "Yarn Weight & Length, Knitting Needles, Gauge, Rating and Notes.\n\n"
					+ "Below the edit button is a check-box and the text, 'Enable auto complete'. When checked, editing a new "
					+ "pattern (prefixed with an asterisk *) reads the PDF pattern to complete some of the fields.\n\n"
					+ "Use Filter to only show the patterns that meet your requirements, Reset to show all patterns again "
					+ "and Sort to change the order of the list. The arrow button shows or hides the pattern details.\n\n"
					+ "Use the 'Gallery' view option in the menu to view the pattern images.");
				builder.setPositiveButton("Close", new CloseDialogListener4(this));
				builder.setNeutralButton("Donate", new DonateClickListener(this));
				return builder.create();
		}
		return null;
	}

	/**
	 * The delete confirmation for the picked pattern. The name is the one its caller,
	 * PatternsShowDialogListener, uses.
	 */
	static Dialog access$800(patterns activity)
	{	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The message names the pattern, so the user confirms the right one.
		builder.setTitle("Delete Pattern Files?");
		builder.setMessage(activity.patternName);
		builder.setPositiveButton("Delete", new DeletePatternListener2(activity));
		builder.setNegativeButton("Cancel", new CancelDialogListener9(activity));
		return builder.create();
	}

	/**
	 * Built from the current-pattern fields, which ReadPatternTask may have filled; it then fills
	 * the widgets itself once showDialog(2) returns.
	 */
	private Dialog createEditDialog(AlertDialog.Builder builder)
	{	editDialogView = getLayoutInflater().inflate(R.layout.patterns_edit_dialog, null);
		// The layout is inflated anew on every build, so these fields always start from the picked
		// pattern.
		nameInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_name);
		nameInput.setText(patternName);
		editChanged = false;
		((Button) editDialogView.findViewById(R.id.patterns_edit_clean)).setOnClickListener(new TitleCleanupListener(this));

		// the gender list keeps its leading "" entry and this order, because ReadPatternTask selects by index
		List<String> genderList = sortedList(getGenders());
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner = (Spinner) editDialogView.findViewById(R.id.patterns_edit_gender);
		genderSpinner.setAdapter(genderAdapter);
		// A gender not in the stored list leaves the spinner on its first entry.
		if (genderList.indexOf(patternGender) >= 0)
			genderSpinner.setSelection(genderList.indexOf(patternGender));
		genderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

		List<String> garmentList = sortedList(getGarments());
		garmentButton = (Button) editDialogView.findViewById(R.id.patterns_edit_garment);
		garmentButton.setText(garment);
		// Each picker gets the sorted values and the same values as its labels.
		garmentButton.setOnClickListener(new OpenChoiceDialogListenerD(this, garmentList, labels(garmentList)));
		List<String> woolList = sortedList(getWools());
		woolTypeButton = (Button) editDialogView.findViewById(R.id.patterns_edit_yarn);
		woolTypeButton.setText(woolType);
		woolTypeButton.setOnClickListener(new OpenChoiceDialogListenerE(this, woolList, labels(woolList)));
		List<String> needleList = sortedList(getNeedleSizes());
		needlesButton = (Button) editDialogView.findViewById(R.id.patterns_edit_needles);
		needlesButton.setText(needles);
		// Needles use a multi-choice picker, unlike garment and yarn.
		needlesButton.setOnClickListener(new MultiChoiceDialogOpener(this, needleList, labels(needleList)));

		qtyInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_qty);
		qtyInput.setText(qty);
		qtyInput.setOnTouchListener(new WeightFieldTouchListener(this));
		((Button) editDialogView.findViewById(R.id.patterns_edit_grams)).setOnClickListener(new WeightToGramsListener(this));
		((Button) editDialogView.findViewById(R.id.patterns_edit_ounces)).setOnClickListener(new WeightToOuncesListener(this));
		lengthInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_length);
		lengthInput.setText(yarnLength);
		lengthInput.setOnTouchListener(new LengthFieldTouchListener(this));
		((Button) editDialogView.findViewById(R.id.patterns_edit_meters)).setOnClickListener(new LengthToMetersListener(this));
		((Button) editDialogView.findViewById(R.id.patterns_edit_yards)).setOnClickListener(new LengthToYardsListener(this));
		gaugeStitchInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_gaugestitch);
		gaugeStitchInput.setText(gaugeStitch);
		gaugeStitchInput.setOnTouchListener(new GaugeStitchFieldTouchListener(this));
		gaugeRowInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_gaugerow);
		gaugeRowInput.setText(gaugeRow);
		gaugeRowInput.setOnTouchListener(new GaugeRowFieldTouchListener(this));

		// 1 knit, 0 crochet, 3 machine
		editKnitRadio = (RadioButton) editDialogView.findViewById(R.id.patterns_edit_knit);
		editCrochetRadio = (RadioButton) editDialogView.findViewById(R.id.patterns_edit_crochet);
		editMachineRadio = (RadioButton) editDialogView.findViewById(R.id.patterns_edit_machine);
		// A stored type other than 0, 1 or 3 leaves all three buttons unchecked.
		editKnitRadio.setChecked(patternType == 1);
		editCrochetRadio.setChecked(patternType == 0);
		editMachineRadio.setChecked(patternType == 3);
		editKnitRadio.setOnClickListener(new SetModeOneClickListener(this));
		editCrochetRadio.setOnClickListener(new SetModeZeroClickListener(this));
		editMachineRadio.setOnClickListener(new SetModeThreeClickListener(this));
		editRatingBar = (RatingBar) editDialogView.findViewById(R.id.patterns_edit_rating);
		// rating is an int, so the bar shows whole stars.
		editRatingBar.setRating(rating);
		editRatingBar.setOnClickListener(new RatingClickListener(this));
		notesInput = (EditText) editDialogView.findViewById(R.id.patterns_edit_notes);
		notesInput.setText(patternNotes);

		builder.setView(editDialogView);
		builder.setTitle("Edit Pattern");
		builder.setPositiveButton("Save", new SavePatternListener(this));
		builder.setNegativeButton("Cancel", new CancelClickListener3(this));
		AlertDialog dialog = builder.create();
		// Hides the soft keyboard whenever the dialog window gains focus.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return dialog;
	}

	/**
	 * The filter controls start unfiltered: every type, any rating up to 5 and "ALL" in each list.
	 */
	private void buildFilterView()
	{	filterDialogView = getLayoutInflater().inflate(R.layout.patterns_filter_dialog, null);
		filterNameInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_name);
		filterQtyInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_qty);
		filterLengthInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_length);
		filterNotesInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_notes);
		filterGaugeStitchInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_gaugestitch);
		filterGaugeRowInput = (EditText) filterDialogView.findViewById(R.id.patterns_filter_gaugerow);
		((Button) filterDialogView.findViewById(R.id.patterns_filter_name_clear)).setOnClickListener(new ClearFirstFieldListener(this));
		((Button) filterDialogView.findViewById(R.id.patterns_filter_qty_clear)).setOnClickListener(new ClearSecondFieldListener(this));
		((Button) filterDialogView.findViewById(R.id.patterns_filter_length_clear)).setOnClickListener(new ClearThirdFieldListener(this));
		((Button) filterDialogView.findViewById(R.id.patterns_filter_notes_clear)).setOnClickListener(new ClearFourthFieldListener(this));

		filterRatingBar = (RatingBar) filterDialogView.findViewById(R.id.patterns_filter_rating);
		filterRatingBar.setRating(5);
		filterRatingBar.setOnClickListener(new RatingSelectListener(this));
		greaterThanButton = (CheckBox) filterDialogView.findViewById(R.id.patterns_filter_greater);
		lessThanButton = (CheckBox) filterDialogView.findViewById(R.id.patterns_filter_less);
		lessThanButton.setChecked(true);
		filterKnitCheck = (CheckBox) filterDialogView.findViewById(R.id.patterns_filter_knit);
		filterCrochetCheck = (CheckBox) filterDialogView.findViewById(R.id.patterns_filter_crochet);
		filterMachineCheck = (CheckBox) filterDialogView.findViewById(R.id.patterns_filter_machine);
		filterKnitCheck.setChecked(true);
		filterCrochetCheck.setChecked(true);
		filterMachineCheck.setChecked(true);

		List<String> genderList = allList(getGenders());
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderList);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		filterGenderSpinner = (Spinner) filterDialogView.findViewById(R.id.patterns_filter_gender);
		filterGenderSpinner.setAdapter(genderAdapter);
		// allList always adds "ALL", so this index is never -1.
		filterGenderSpinner.setSelection(genderList.indexOf("ALL"));
		filterGenderSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

		List<String> garmentList = allList(getGarments());
		filterGarmentButton = (Button) filterDialogView.findViewById(R.id.patterns_filter_garment);
		// Each button's text is its current choice; onPrepareDialog reads it back into the shared
		// fields.
		filterGarmentButton.setText("ALL");
		filterGarmentButton.setOnClickListener(new OpenAllChoiceDialogListener(this, garmentList, labels(garmentList)));
		List<String> woolList = allList(getWools());
		filterWoolTypeButton = (Button) filterDialogView.findViewById(R.id.patterns_filter_yarn);
		filterWoolTypeButton.setText("ALL");
		filterWoolTypeButton.setOnClickListener(new OpenChoiceDialogListenerB(this, woolList, labels(woolList)));
		List<String> needleList = allList(getNeedleSizes());
		filterNeedlesButton = (Button) filterDialogView.findViewById(R.id.patterns_filter_needles);
		filterNeedlesButton.setText("ALL");
		filterNeedlesButton.setOnClickListener(new OpenChoiceDialogListenerC(this, needleList, labels(needleList)));
	}

	// a stored list with its leading "" entry, in natural order
	private static List<String> sortedList(String items)
	{	List<String> list = new ArrayList<String>(Arrays.asList(items.split(",")));
		// Example: ",Baby,Child" splits into "", "Baby" and "Child"; split drops trailing empty
		// strings, so a trailing comma adds nothing.
		Collections.sort(list, new NaturalStringComparator());
		return list;
	}

	// the same list for the filter, where the "" entry gives way to the literal "ALL"
	private static List<String> allList(String items)
	{	List<String> list = new ArrayList<String>(Arrays.asList(items.split(",")));
		// remove drops only the first "", so a second blank from ",," stays in the list.
		list.remove("");
		// Added before sorting, so "ALL" takes its natural place among the values rather than the
		// top.
		list.add("ALL");
		Collections.sort(list, new NaturalStringComparator());
		return list;
	}

	/**
	 * The same strings as CharSequence, the form the choice dialogs take.
	 */
	private static CharSequence[] labels(List<String> list)
	{	return list.toArray(new CharSequence[list.size()]);
	}

	// default list values, used until the user changes a list (stored in prefs and shared with the rest of the app)

	private static String getGarments()
	{	return prefs.getString("garments", ",Afghan/Throw/Blanket,Bolero/Shrug,Cardigan,Doll/Toy,Dress,Home,Flower,Jacket,"
			+ "Jumper,Misc,Poncho,Shawl/Wrap,Tank/Vest,Top,Waistcoat,Winterwear");
	}

	/**
	 * The leading comma makes the first split entry the blank that the edit spinner keeps.
	 */
	private static String getGenders()
	{	return prefs.getString("genders", ",Baby,Child,Family,Home,Men,Pet,Woman");
	}

	private static String getWools()
	{	return prefs.getString("wools", ",4Ply / Sport,Double / Lt Worsted,Aran / Fisherman,Chunky / Bulky,Extra Chunky / Extra Bulky");
	}

	/**
	 * Each entry is one needle with its sizes separated by " | "; commas split the entries, so an
	 * entry must not contain one.
	 */
	private static String getNeedleSizes()
	{	return prefs.getString("needles", ",2.0 mm | UK 14 | US 0,2.25 mm | UK 13 | US 1,2.75 mm | UK 12 | US 2 | B"
			+ ",3 mm | UK 11 | US 2 | C,3.25 mm | UK 10 | US 3 | D,3.50 mm | UK 10 | US 4 | E"
			+ ",3.75 mm | UK  9 | US 5,4 mm | UK  8 | US 6 | F,4.5 mm | UK  7 | US 7 | G"
			+ ",5 mm | UK  6 | US 8 | H,5.5 mm | UK  5 | US 9 | I,6 mm | UK  4 | US 10 | J"
			+ ",6.5 mm | UK  3 | US 10.5,7 mm | UK  2 | US - | K,7.5 mm | UK  1 | US -"
			+ ",8 mm | UK  0 | US 11 | L,9 mm | UK 00 | US 13,10 mm | UK 000| US 15"
			+ ",12.5 mm | UK -- | US 17,13 mm | UK -- | US -,14 mm | UK -- | US 18"
			+ ",15.5 mm | UK -- | US 19,19 mm | UK -- | US 35,20 mm | UK -- | US -"
			+ ",25 mm | UK -- | US 50");
	}

	/**
	 * The sort dialog's entry point: the list again in the given order, without a filter when
	 * filter is null.
	 */
	static void loadPatternList(patterns activity, String direction, String filter, int order)
	{	activity.reloadCursor(direction, filter, order);
	}

	/**
	 * Passing null args means the filter must carry its values inline, with no ? marks.
	 */
	final void reloadCursor(String direction, String filter, int order)
	{	queryPatterns(direction, filter, null, order);
	}

	/**
	 * Runs the list query and hands the new cursor to the adapter, which closes the old one.
	 * Numeric columns are cast so that they sort by value.
	 */
	private void queryPatterns(String direction, String filter, String[] args, int order)
	{	String column = columnNames[order];
		// order indexes columnNames, so it must be 0 to 16; qty, rate, both gauges, patterninuse
		// and yarnlength sort as numbers, so order 4 gives CAST(qty AS LONG) COLLATE NOCASE ASC
		// and '90' comes before '100'.
		if (order == 4 || order == 9 || order == 11 || order == 12 || order == 13 || order == 15)
			column = "CAST(" + column + " AS LONG)";
		// filter becomes the WHERE clause, null meaning every row; direction is appended to the
		// order column as raw SQL.
		cursor = database.query("patterns", columnNames, filter, args, null, null, column + " " + direction);
		activeFilter = filter;
		activeArgs = args;
		// In onCreate there is no adapter yet on the first run, so the first cursor is handed over
		// when the adapter is built.
		if (getListAdapter() != null)
			((SimpleCursorAdapter) getListAdapter()).changeCursor(cursor);
		int count = cursor.getCount();
		// Counts the whole table, ignoring the filter; 12 of 40 rows gives "My Patterns  12 of 40
		// (filtered)".
		int totalCount = (int) DatabaseUtils.queryNumEntries(database, "patterns");
		if (count != totalCount)
			setTitle("My Patterns  " + count + " of " + totalCount + " (filtered)");
		else
			setTitle("My Patterns - " + totalCount);
	}

	/**
	 * Counts the saved edits towards the "rate this app" prompt.
	 */
	static void incrementRatedCount()
	{	prefs.edit().putInt("ratedcount", prefs.getInt("ratedcount", 0) + 1).commit();
	}

	/**
	 * Returns false, rather than throwing, when no activity handles the intent.
	 */
	boolean startActivitySafely(Intent intent)
	{	try
		{	startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{	return false;
		}
	}

	// id of the newest image in the media store, 0 if none
	final int findLatestImageId()
	{	return findLatestImageId(this);
	}

	static int findLatestImageId(Activity activity)
	{	Cursor imageCursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			new String[] { MediaStore.Images.Media._ID }, null, null, MediaStore.Images.Media._ID + " DESC");
		// The cursor is closed in finally even if reading fails; a null cursor or an empty store
		// gives 0.
		try
		{	return imageCursor != null && imageCursor.moveToFirst() ? imageCursor.getInt(0) : 0;
		}
		finally
		{	if (imageCursor != null)
				imageCursor.close();
		}
	}

	/**
	 * A new picture for the picked pattern (imagePath): 3 from its PDF (pickfrompdf), 9 from the
	 * media store, 2 from the camera, which has already written it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	if (resultCode == RESULT_OK && storePicture(this, requestCode, data, imagePath, pendingImageId))
		{	patternAdapter.notifyDataSetChanged();
			listView.invalidateViews();
		}
	}

	/**
	 * Stores the picture a pick (request codes 3 and 9) brought back at path, or, for the camera
	 * (2), which has already written it there, removes its own copies in the media store, which are
	 * newer than newerThan. The list and the gallery both take their new pictures this way.
	 */
	static boolean storePicture(Activity activity, int requestCode, Intent data, String path, int newerThan)
	{	try
		{	switch (requestCode)
			{	case 3:  // "usenothing" and "usesetred" keep the old picture
					if (data != null && "usetempfilename".equals(data.getStringExtra("pdfset")))
						main.copyFile(new File(data.getStringExtra("pdftempfilename")), new File(path));
					break;
				case 9:
					// A pick without a content URI stores nothing and returns false.
					if (data == null || data.getData() == null)
						return false;
					// Copies the picked content into path in 8 KB chunks; FileOutputStream
					// replaces any earlier picture there.
					InputStream in = activity.getContentResolver().openInputStream(data.getData());
					FileOutputStream out = new FileOutputStream(path);
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the stream, which stops the loop.
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
					in.close();
					out.close();
					break;
				case 2:
					// Finds every media-store image newer than newerThan; with newerThan 500, rows
					// 501 and 502 are the camera's entries.
					Cursor imageCursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
						MediaStore.Images.Media._ID + " > ?", new String[] { String.valueOf(newerThan) }, null);
					// The row whose file is path itself is kept, so only the other new entries are
					// deleted.
					if (imageCursor != null)
					{	while (imageCursor.moveToNext())
							if (!path.equals(imageCursor.getString(1)))
								activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									MediaStore.Images.Media._ID + " = ?", new String[] { imageCursor.getString(0) });
						imageCursor.close();
					}
					break;
				default:
					// Any other request code is not a picture request and gives false.
					return false;
			}
		}
		catch (Exception e)
		{	e.printStackTrace();
		}
		// Also reached after an exception, which is only printed, so a failed copy still reports
		// true; only a missing pick or an unknown code gives false.
		return true;
	}
}
