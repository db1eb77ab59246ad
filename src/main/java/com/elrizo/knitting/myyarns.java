/*
 * Runs the screen that lists the user's yarns from the SQLite table myyarns_table and lets the
 * user add, copy, edit, delete, sort, filter and share entries. onCreate opens the static database
 * and runs queryYarns to fill the static currentCursor, and only then builds the list adapter over
 * that cursor; later calls with update true swap a new cursor into the adapter and rewrite the
 * title with counts and totals. The add, edit and filter dialogs inflate the same layout and share
 * one set of field references, which onPrepareDialog rebinds to whichever dialog is about to show.
 * Pick lists such as brands, colours, yarn types and needles are comma-separated strings in
 * SharedPreferences with built-in defaults, and the sort order and direction are saved there in
 * onDestroy and read back on start. When started with pattern extras, onCreate builds a WHERE
 * clause from them so only matching yarns are listed.
 */
package com.elrizo.knitting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/* The sort order is an index into columnNames[]:
 * 0=manufacturer, 1=line, 2=yarntype, 3=color,
 * 4=yarnweight, 5=qtyowned, 6=shade, 7=dyelot,
 * 8=qtyreq, 9=fibre, 10=needlesize, 11=location,
 * 12=notes, 13=picture_path, 14=total_weight, 15=scancode,
 * 16=yarnlength, 17=total_length, 18=_id */
public class myyarns extends Activity implements View.OnClickListener
{	// static members are to maintain state!
	/**
	 * Opened in onCreate, reopened in onResume and onActivityResult when found closed, and closed
	 * in onDestroy; being static, every instance of this activity sees the same handle, so a close
	 * in one instance's onDestroy affects the others until they reopen it.
	 */
	static SQLiteDatabase database;
	/**
	 * Holds the result of the latest queryYarns call; the list adapter, the share text builder and
	 * the share menu all read it, and onResume only re-queries when it is null.
	 */
	static Cursor currentCursor;
	/**
	 * Assigned in onCreate; the static list getters below read it, so none of them may run before
	 * onCreate has set it.
	 */
	public static SharedPreferences prefs;
	/**
	 * Stays null until onCreate reaches findViewById, which is why each lifecycle method checks it
	 * before use.
	 */
	private AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	protected void onPause()
	{	if (adView != null) adView.pause();
		super.onPause();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume()
	{	super.onResume();
		// The ad is resumed after super.onResume and paused before super.onPause, so it only runs
		// while the activity is in the foreground.
		if (adView != null) adView.resume();
		if (!database.isOpen() || database == null)
			database = new DatabaseHelper(this).getWritableDatabase();
		// Only a missing cursor triggers a fresh query here; update is false, so the adapter keeps
		// the cursor it already holds and only the static field and the title change.
		if (currentCursor == null)
		{	sortDirection = prefs.getString("myyarns_sort_direction", sortDirection);
			sortOrder = prefs.getInt("myyarns_sort_order", sortOrder);
			queryYarns(sortDirection, null, sortOrder, false, "");
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy()
	{	super.onDestroy();
		if (adView != null) adView.destroy();
		// The sort settings written here are the ones onCreate and onResume read back, so the list
		// reopens in the same order and direction.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("myyarns_sort_direction", sortDirection);
		editor.putInt("myyarns_sort_order", sortOrder);
		
		// onCreate reads this key with a default of true, so the very first run starts expanded;
		// when the list was empty at start rowDropped keeps its default false and false is stored.
		if (rowDropped)
			editor.putBoolean("myyarns_rowdropped", true);
		else
			editor.putBoolean("myyarns_rowdropped", false);
		// commit writes synchronously, so the values are on disk before the cursor and database
		// are closed below.
		editor.commit();
		
		// Both are static, so after these closes the next onCreate or onResume must open the
		// database again before any query runs.
		if (currentCursor != null)
			currentCursor.close();
		if (database != null)
			database.close();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint({ "CommitPrefEdits", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	super.onCreate(savedInstanceState);
		setTitle("My Yarns");
		setContentView(R.layout.myyarns);
		
		// Sets both the JVM default locale and the resources configuration of the base context, so
		// formatting and resource lookups in this activity use English.
		Locale locale = new Locale("en");  // force English locale
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);
		// The same preferences object serves as the static prefs used by the list getters and as
		// the source of prefsEditor below.
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = prefs.edit();
		
		// Falls back to a knitting folder on external storage when no folder has been saved under
		// patternfolder.
		patternFolder = prefs.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");
		
		// The saved sort is restored before the first query so the list opens in the order the
		// user left it; the field defaults (manufacturer, ascending without case) apply on first
		// run.
		sortDirection = prefs.getString("myyarns_sort_direction", sortDirection);
		sortOrder = prefs.getInt("myyarns_sort_order", sortOrder);
		database = new DatabaseHelper(this).getWritableDatabase();
		// update is false here because yarnCursorAdapter does not exist yet; passing true at this
		// point would dereference a null adapter.
		queryYarns(sortDirection, null, sortOrder, false, "");
		
		yarnListView = (ListView) findViewById(R.id.myyarnslistview);
		// The adapter is created over the cursor just produced by queryYarns; the target view ids
		// pair up by position with the entries of columnNames.
		yarnCursorAdapter = new YarnListAdapter(this, this, currentCursor, columnNames, new int[] {
			R.id.myyarn_manufacturer, R.id.myyarn_line, R.id.myyarn_yarntype, R.id.myyarn_color, R.id.myyarn_weight, R.id.myyarn_owned,
			R.id.myyarn_shade, R.id.myyarn_dyelot, R.id.myyarn_required, R.id.myyarn_fibre, R.id.myyarn_needles,
			R.id.myyarn_location, R.id.myyarn_notes, R.id.myyarn_total_weight, R.id.myyarn_length, R.id.myyarn_total_length });
		yarnListView.setAdapter(yarnCursorAdapter);
		yarnListView.setFastScrollEnabled(true);
		// Row taps go to YarnItemClickListener2, which is given this activity so it can reach the
		// selected fields and dialogs.
		yarnListView.setOnItemClickListener(new YarnItemClickListener2(this));
		
		// set the expand/collapse button and cursor adapter data
		final Button expandButton = (Button) findViewById(R.id.myyarnsexpandbutton);
		expandButton.setOnClickListener(new SortOrderToggleListener(this, expandButton));
		// The saved expand state is only restored when rows exist; on an empty list rowDropped
		// keeps its default false and the button keeps its layout background.
		if (yarnListView.getCount() > 0)
		{	// restore the expand/collapse state
			// Default true means a missing key counts as expanded, matching the down2 background
			// set just after.
			if (prefs.getBoolean("myyarns_rowdropped", true))
			{	rowDropped = true;  // dropdown is visible
				expandButton.setBackgroundResource(R.drawable.down2);
			}
			else
			{	rowDropped = false;  // dropdown is not visible
				expandButton.setBackgroundResource(R.drawable.up);
			}
			// Redraws the rows so they pick up the rowDropped value just restored.
			yarnCursorAdapter.notifyDataSetChanged();
		}

		final Button addButton = (Button) findViewById(R.id.myyarnsadd);  // add yarns
		// The four bottom buttons hand their clicks to small listener classes that are all given
		// this activity.
		addButton.setOnClickListener(new ShowAddYarnDialogListener(this));

		final Button sortButton = (Button) findViewById(R.id.myyarnssort);  // sort button
		sortButton.setOnClickListener(new ShowThirdDialogListener(this));

		final Button filterButton = (Button) findViewById(R.id.myyarnsfilter);  // filter button
		filterButton.setOnClickListener(new ShowFourthDialogListener(this));

		final Button clearButton = (Button) findViewById(R.id.myyarnsfilterreset);  // clear button
		clearButton.setOnClickListener(new ClearFilterClickListener(this));
		
        // Sample rows are only added when the table is empty and the dummy_myyarns_data flag has
        // never been set, so deleting every yarn later does not bring them back.
        if ((int) DatabaseUtils.queryNumEntries(database, "myyarns_table") == 0)
        {   // if dummy data wasn't previously added then do it now
            if (!prefs.getBoolean("dummy_myyarns_data", false))
            {   // mark as added so it is only added once
                // The flag is committed before the inserts, so even if an insert fails the seeding
                // is never attempted again.
                prefsEditor.putBoolean("dummy_myyarns_data", true);
                prefsEditor.commit();
                // add some dummy data if database empty
                ContentValues dummy = new ContentValues();
                // One ContentValues object is reused for all four rows; every key is put again
                // before each insert, so nothing from a previous row carries over. The totals are
                // balls times ball size: 5 x 85 = 425 and 5 x 100 = 500 here, then 4 x 85 = 340
                // and 4 x 50 = 200, 8 x 50 = 400 and 8 x 100 = 800, and 3 x 170 = 510 and 3 x 100
                // = 300.
                dummy.put("manufacturer", "Lion Brand");
                dummy.put("line", "Alpine Wool");
                dummy.put("yarntype", "Chunky / Bulky");
                dummy.put("color", "Blue");
                dummy.put("qtyowned", "5");
                dummy.put("qtyreq", "0");
                dummy.put("yarnweight", "85g");
				dummy.put("total_weight", "425");
				dummy.put("yarnlength", "100m");
                dummy.put("total_length", "500");
                dummy.put("shade", "95");
                dummy.put("dyelot", "49675");
                dummy.put("fibre", "Wool Mix");
                // Needle entries keep metric, UK, US and letter sizes in one string separated by
                // pipes, the same form the needle list in getNeedleSizes uses, so exact needlesize
                // matches in pattern mode can find them.
                dummy.put("needlesize", "6 mm | UK  4 | US 10 | J");
                dummy.put("location", "Under Stairs");
                dummy.put("notes", "Charity shop (dummy yarn delete)");
                dummy.put("picture_path", "");
				dummy.put("scancode", "023032000220");
                database.insert("myyarns_table", null, dummy);
                dummy.put("manufacturer", "Lion Brand");
                dummy.put("line", "Alpine Wool");
                dummy.put("yarntype", "Chunky / Bulky");
                dummy.put("color", "Green");
                dummy.put("qtyowned", "4");
                dummy.put("qtyreq", "0");
				dummy.put("yarnweight", "85g");
				dummy.put("total_weight", "340");
                dummy.put("yarnlength", "50m");
				dummy.put("total_length", "200");
                dummy.put("shade", "185");
                dummy.put("dyelot", "4S1");
                dummy.put("fibre", "Wool Mix");
                dummy.put("needlesize", "6 mm | UK  4 | US 10 | J");
                dummy.put("location", "Shed");
                dummy.put("notes", "(dummy yarn delete)");
                dummy.put("picture_path", "");
				dummy.put("scancode", "023032001074");
                database.insert("myyarns_table", null, dummy);
                dummy.put("manufacturer", "Lion Brand");
                dummy.put("line", "Baby Wool");
                dummy.put("yarntype", "Aran / Fisherman");
                dummy.put("color", "Pink");
                dummy.put("qtyowned", "8");
                dummy.put("qtyreq", "0");
				dummy.put("yarnweight", "50g");
				dummy.put("total_weight", "400");
                dummy.put("yarnlength", "100y");
				dummy.put("total_length", "800");
                dummy.put("shade", "16F");
                dummy.put("dyelot", "036");
                dummy.put("fibre", "Acrylic");
                dummy.put("needlesize", "5 mm | UK  6 | US 8 | H");
                dummy.put("location", "Knitting Chest");
                dummy.put("notes", "(dummy yarn delete)");
                dummy.put("picture_path", "");
				dummy.put("scancode", "023032002934");
                database.insert("myyarns_table", null, dummy);
                dummy.put("manufacturer", "Lion Brand");
                dummy.put("line", "Homespun");
                dummy.put("yarntype", "Chunky / Bulky");
                dummy.put("color", "Purple");
                dummy.put("qtyowned", "3");
                dummy.put("qtyreq", "0");
				dummy.put("yarnweight", "170g");
				dummy.put("total_weight", "510");
                dummy.put("yarnlength", "100y");
				dummy.put("total_length", "300");
                dummy.put("shade", "72");
                dummy.put("dyelot", "629");
                dummy.put("fibre", "Acrylic");
                dummy.put("needlesize", "6 mm | UK  4 | US 10 | J");
                dummy.put("location", "Actic");
                dummy.put("notes", "(dummy yarn delete)");
                dummy.put("picture_path", "");
				dummy.put("scancode", "023032793986 ");
                database.insert("myyarns_table", null, dummy);
                // The adapter's current cursor is re-run so the new rows appear, then queryYarns
                // replaces currentCursor and rewrites the title; with these four rows the title
                // reads Yarns 4, balls 20, weight 1675, length 1800.
                yarnCursorAdapter.getCursor().requery();
                queryYarns(sortDirection, null, sortOrder, false, "");
            }
        }
		
		// The ad view is only made visible and loaded when Google Play services reports SUCCESS;
		// any other result hides it with GONE so it takes no space.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		adView = (AdView) findViewById(R.id.adMob2);
		if (resultCode == ConnectionResult.SUCCESS)
		{	adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
			adView.loadAd(adRequest);
		}
		else
			adView.setVisibility(View.GONE);
		
		// All of these extras come from the Intent that started this screen; patternName alone
		// decides whether pattern mode is entered.
		patternName = getIntent().getStringExtra("selected_pattern_name");
		String patternYarn = getIntent().getStringExtra("selected_pattern_yarn");
		String patternQty = getIntent().getStringExtra("selected_pattern_qty");
		String patternLength = getIntent().getStringExtra("selected_pattern_length");
		String patternNeedle = getIntent().getStringExtra("selected_pattern_needle");
		String includeNeedles = getIntent().getStringExtra("include_needles");
		
		if (patternName != null)
		{	// opened from a pattern, so only list yarns matching the pattern
			// patternMode makes queryYarns write the match count and pattern name in the title
			// instead of the stash totals.
			patternMode = true;
			filterClause = "";
			// When selected_pattern_name is present, the qty, length, needle, yarn and
			// include_needles extras are expected too, because trim and equals are called on them
			// directly. A qty or length counts only when it is above 0; when both count, either
			// total is enough for a yarn to match.
			boolean qtyGiven = patternQty.trim().length() > 0 && Float.valueOf(patternQty.trim()) > 0;
			boolean lengthGiven = patternLength.trim().length() > 0 && Float.valueOf(patternLength.trim()) > 0;
			if (qtyGiven)
			{	if (lengthGiven)
					filterClause += "(total_weight>=" + DatabaseUtils.sqlEscapeString(patternQty.trim()) + " OR " +
					"total_length>=" + DatabaseUtils.sqlEscapeString(patternLength.trim()) + ") AND ";
				else
					filterClause += "total_weight>=" + DatabaseUtils.sqlEscapeString(patternQty.trim()) + " AND ";
			}
			else if (lengthGiven)
				filterClause += "total_length>=" + DatabaseUtils.sqlEscapeString(patternLength.trim()) + " AND ";

			// When needles are included but none are listed, needlesize>='' is added, a test that
			// any non-null text passes, so the trailing AND still has a right-hand side.
			if (includeNeedles.equals("true"))
			{	if (patternNeedle.equals(""))
					filterClause += "needlesize>='' AND ";
				else
				{	List<String> myList = new ArrayList<String>(Arrays.asList(patternNeedle.split(",")));
					for (int i=0; i < myList.size(); i++)
					{	if (!myList.get(i).equals(""))
						{	String needle = myList.get(i);  // comma separated values
							if (i == 0)
								filterClause += "(needlesize=" + DatabaseUtils.sqlEscapeString(needle);
							else if (i < myList.size())
								// after the first entry always add logical OR
								filterClause += " OR needlesize=" + DatabaseUtils.sqlEscapeString(needle);
						}
					}
					// The bracket opened by the first entry is closed here and the clause again
					// ends in AND, ready for the yarn part below.
					filterClause += ") AND ";  // has args so close brackets with )
				}
			}
			
			// The yarn part always ends the clause, so every earlier AND has something after it;
			// with no yarn types yarntype>='' stands in as a test any non-null yarn type passes.
			if (!patternYarn.equals(""))
			{	List<String> myList = new ArrayList<String>(Arrays.asList(patternYarn.split(",")));
				for (int i=0; i < myList.size(); i++)
				{	if (!myList.get(i).equals(""))
					{	String yarn = myList.get(i);  // comma separated values
						// Same OR grouping as for needles. Example: qty 200 with yarns Aran /
						// Fisherman,Chunky / Bulky and no needles gives total_weight>='200' AND
						// (yarntype='Aran / Fisherman' OR yarntype='Chunky / Bulky').
						if (i == 0)
							filterClause += "(yarntype=" + DatabaseUtils.sqlEscapeString(yarn);
						else if (i < myList.size())
							// after the first entry always add logical OR
							filterClause += " OR yarntype=" + DatabaseUtils.sqlEscapeString(yarn);
					}
				}
				filterClause += ")";
			}
			else
				filterClause += "yarntype>=''";
			// The adapter exists by now, so update is true and the filtered cursor replaces the
			// one set up at the start of onCreate.
			queryYarns(sortDirection, filterClause, sortOrder, true, patternName);
		}
		else
			patternMode = false;
	}
	
	@Override
	public void onClick(View v)
	{	switch (v.getId())
		{
			case R.id.myyarns_add_manufacturer:
				showAddItemDialog("Add Brand", manufacturerList, "myyarns_manufacturer", manufacturerSpinner, selectedManufacturer);
				break;
			case R.id.myyarns_delete_manufacturer:
				showDeleteDialog("Delete Brand", manufacturerList, selectedManufacturer, manufacturerSpinner, "myyarns_manufacturer");
				break;
			case R.id.myyarns_add_line:
				showAddItemDialog("Add Range", lineList, "myyarns_line", lineSpinner, selectedLine);
				break;
			case R.id.myyarns_delete_line:
				showDeleteDialog("Delete Range", lineList, selectedLine, lineSpinner, "myyarns_line");
				break;
			case R.id.myyarns_add_yarn:
				// The yarn and needle cases use the keys wools and needles, which getYarnTypes and
				// getNeedleSizes read, rather than keys starting with myyarns_.
				showAddItemDialog("Add Yarn", yarnList, "wools", yarnSpinner, selectedYarn);
				break;
			case R.id.myyarns_delete_yarn:
				showDeleteDialog("Delete Yarn", yarnList, selectedYarn, yarnSpinner, "wools");
				break;
			case R.id.myyarns_add_color:
				showAddItemDialog("Add Color", colorList, "myyarns_color", colorSpinner, selectedColor);
				break;
			case R.id.myyarns_delete_color:
				showDeleteDialog("Delete Color", colorList, selectedColor, colorSpinner, "myyarns_color");
				break;
			case R.id.myyarns_add_fibre:
				showAddItemDialog("Add Fibre", fibreList, "myyarns_fibre", fibreSpinner, selectedFibre);
				break;
			case R.id.myyarns_delete_fibre:
				showDeleteDialog("Delete Fibre", fibreList, selectedFibre, fibreSpinner, "myyarns_fibre");
				break;
			case R.id.myyarns_add_needle:
				showAddItemDialog("Add Needles", needleSizeList, "needles", needleSpinner, selectedNeedle);
				break;
			case R.id.myyarns_delete_needle:
				showDeleteDialog("Delete Needle", needleSizeList, selectedNeedle, needleSpinner, "needles");
				break;
			case R.id.myyarns_add_location:
				showAddItemDialog("Add Location", locationList, "myyarns_locations", locationSpinner, selectedLocation);
				break;
			case R.id.myyarns_delete_location:
				showDeleteDialog("Delete Location", locationList, selectedLocation, locationSpinner, "myyarns_locations");
				break;
		}
	}

	private void showDeleteDialog(String title, List<String> list, String selected, Spinner spinner, String pref)
	{	if (selected.length() == 0)
			Toast.makeText(getApplicationContext(), "Select an item in list first!", Toast.LENGTH_LONG).show();
		else
		{	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			// The shared-data warning is chosen by exact title text, so the titles passed from
			// onClick must stay Delete Needle and Delete Yarn for it to appear.
			if (title.equals("Delete Needle") || title.equals("Delete Yarn"))
				// shared data, warn before deleting (delete is still allowed)
				builder.setMessage("Important (Shared in main app) - Only delete if you are sure you are not using the item in the main app?" +
						"\n\n" + selected);
			else
				builder.setMessage(selected);
			// RemoveSpinnerItemListener receives the list, the selected text, the preference key
			// and the spinner, so it has everything needed to drop the item and refresh the
			// spinner; Cancel goes to DismissListener6.
			builder.setPositiveButton("Delete", new RemoveSpinnerItemListener(this, list, selected, pref, spinner));
			builder.setNegativeButton("Cancel", new DismissListener6(this));
			builder.show();
		}
	}

	private void showAddItemDialog(String title, List<String> list, String pref, Spinner spinner, String selected)
	{	AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setTitle(title);  
		if (title.equals("Add Needles"))  // needles are shared data note
			builder.setMessage("Important - The Needles added here are also shared in the main app!" +
					"\n\nEnsure needles that combine equivalents (ie 2.0 mm | UK 14 | US 0) are separated with the (|)pipe character.");
		else if (title.equals("Add Yarn"))  // yarns are shared data note
			builder.setMessage("Note - The Yarn types added here are also shared in the main app!");
		else
			builder.setMessage("");
		final EditText input = new EditText(this);  
		// Plain text with each word capitalised; needle entries are expected to use pipes between
		// equivalent sizes because commas separate list items.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		LinearLayout m_linerLayout = new LinearLayout(this);
		m_linerLayout.setOrientation(LinearLayout.VERTICAL);
		m_linerLayout.addView(input);
		builder.setView(m_linerLayout);
		// AddListItemListener gets the EditText, list, preference key, spinner and previous
		// selection, so the typed value can be added to the matching list.
		builder.setPositiveButton("Add", new AddListItemListener(this, input, list, pref, spinner, selected));
		builder.setNegativeButton("Cancel", new DismissDialogListener2(this));
		builder.show();
	}

	/**
	 * These field, button and spinner references are shared by the add, copy, edit and filter
	 * dialogs and are reassigned each time one of them is built or prepared, so they always point
	 * at the most recently bound dialog.
	 */
	EditText ownedField, requiredField, weightField, lengthField, shadeField, dyelotField, notesField;
	Button addManufacturerButton, addLineButton, addYarnButton, addColorButton, addFibreButton, addNeedleButton,
			addLocationButton;
	Button deleteManufacturerButton, deleteLineButton, deleteYarnButton, deleteColorButton, deleteFibreButton,
			deleteNeedleButton, deleteLocationButton;
	Spinner manufacturerSpinner, lineSpinner, yarnSpinner, colorSpinner, fibreSpinner, needleSpinner, locationSpinner;
	/**
	 * Snapshot of the yarn being copied, taken when the copy dialog opens, so the add handling can
	 * compare the new entry with its source.
	 */
	String copiedManufacturer, copiedLine, copiedYarn, copiedColor, copiedFibre, copiedShade, copiedDyelot;
	TextView ballLabel, ballLabel2;
	View addDialogView, filterDialogView;
	/**
	 * Backing lists for the add and edit spinners; they are replaced every time a dialog is built
	 * or prepared, and the plus and minus handlers change them in place.
	 */
	List<String> manufacturerList, lineList, yarnList, colorList, fibreList, needleSizeList, locationList;
	/**
	 * The position of each name is the sortOrder value (see the table above the class), so
	 * reordering this array changes the meaning of saved sort settings and of the numeric sort set
	 * in queryYarns.
	 */
	String columnNames[] = { "manufacturer", "line", "yarntype", "color", "yarnweight", "qtyowned", "shade", "dyelot",
		"qtyreq", "fibre", "needlesize", "location", "notes", "picture_path", "total_weight", "scancode",
		"yarnlength", "total_length", "_id" };
	ListView yarnListView;
	ImageView photoView;
	/**
	 * Gives the inner listener classes a Context without reaching back to the activity reference.
	 */
	final Context context = this;  // 'this' doesn't work inside the listener, so declare global context so listener can use it
	String patternFolder = "", patternName, photoPath = "";
	SharedPreferences.Editor prefsEditor;
	SimpleCursorAdapter yarnCursorAdapter;
	ArrayAdapter spinnerAdapter;
	/**
	 * Saved in onSaveInstanceState so that after a recreation the photo can still be shrunk.
	 */
	protected boolean photoTaken;  // if we've just taken a photo
	/**
	 * sortOrder 0 sorts by manufacturer; lastImageId is compared with media store ids in
	 * onActivityResult to decide whether the newest gallery image is deleted.
	 */
	int sortOrder = 0, lastImageId;
	/**
	 * The Value strings hold the tapped yarn's data and preload the edit and copy dialogs; empty
	 * strings give blank fields.
	 */
	String ownedValue = "", requiredValue = "", weightValue = "", lengthValue = "", pendingManufacturer = "";
	String pendingLine = "", pendingYarn = "", shadeValue = "", dyelotValue = "", notesValue = "", pendingNotes = "";
	/**
	 * sortDirection is appended to ORDER BY after the column, so it must be valid SQL; the sort
	 * dialog marks the ascending button only when it equals this exact default text.
	 */
	String sortDirection = "COLLATE NOCASE ASC", filterClause = "";
	/**
	 * An empty string means nothing is selected, which showDeleteDialog rejects; the filter dialog
	 * sets all of them to ALL when it opens.
	 */
	String selectedManufacturer = "", selectedLine = "", selectedYarn = "", selectedColor = "", selectedFibre = "";
	String selectedNeedle = "", selectedLocation = "";
	LinearLayout manufacturerGroup, lineGroup, yarnGroup, colorGroup, fibreGroup, needleGroup, locationGroup;
	/**
	 * patternMode switches the title format in queryYarns; the add, edit and filter dialogs set it
	 * false so later titles show totals again.
	 */
	boolean patternMode = false, rowDropped;  // expand/collapse state is stored via prefs on exit
	
	/**
	 * Rebuilt from scratch by buildYarnsText each time the list is shared.
	 */
	String yarnsText = "";  // text export of My Yarns list in one go
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	menu.add(0, 8, 1, "Help");
		menu.add(0, 7, 2, "CSV Import");
		menu.add(0, 11, 3, "Share List");
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{	showDialog(item.getItemId());
		return true;
	}
	
	@SuppressWarnings("unchecked")
	@SuppressLint("WrongConstant")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{	switch (id)
		{
			case 2:  // edit dialog
			{	addManufacturerButton = (Button)addDialogView.findViewById(R.id.myyarns_add_manufacturer);
				addLineButton = (Button)addDialogView.findViewById(R.id.myyarns_add_line);
				addYarnButton = (Button)addDialogView.findViewById(R.id.myyarns_add_yarn);
				addColorButton = (Button)addDialogView.findViewById(R.id.myyarns_add_color);
				addFibreButton = (Button)addDialogView.findViewById(R.id.myyarns_add_fibre);
				addNeedleButton = (Button)addDialogView.findViewById(R.id.myyarns_add_needle);
				addLocationButton = (Button)addDialogView.findViewById(R.id.myyarns_add_location);
				deleteManufacturerButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_manufacturer);
				deleteLineButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_line);
				deleteYarnButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_yarn);
				deleteColorButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_color);
				deleteFibreButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_fibre);
				deleteNeedleButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_needle);
				deleteLocationButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_location);
				addManufacturerButton.setOnClickListener(this);
				addLocationButton.setOnClickListener(this);
				addNeedleButton.setOnClickListener(this);
				addFibreButton.setOnClickListener(this);
				addColorButton.setOnClickListener(this);
				addYarnButton.setOnClickListener(this);
				addLineButton.setOnClickListener(this);
				deleteManufacturerButton.setOnClickListener(this);
				deleteLocationButton.setOnClickListener(this);
				deleteNeedleButton.setOnClickListener(this);
				deleteFibreButton.setOnClickListener(this);
				deleteColorButton.setOnClickListener(this);
				deleteYarnButton.setOnClickListener(this);
				deleteLineButton.setOnClickListener(this);
				
				manufacturerSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_manufacturer_spinner);
				lineSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_line_spinner);
				yarnSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_yarn_spinner);
				colorSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_color_spinner);
				fibreSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_fibre_spinner);
				needleSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_needles_spinner);
				locationSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_location_spinner);
				
				weightField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_weight);
				lengthField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_length);
				ownedField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_owned);
				requiredField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_required);
				shadeField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_shade);
				dyelotField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
				notesField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_notes);
				
				weightField.setInputType(InputType.TYPE_CLASS_TEXT);
				lengthField.setInputType(InputType.TYPE_CLASS_TEXT);
				// Lists are rebuilt from prefs on every show, so items added or removed since the
				// last showing appear.
				String manufacturers = getManufacturers();
				// The default strings start with a comma, so split yields an empty first item;
				// here it is kept, giving the add and edit spinners a blank choice.
				manufacturerList = new ArrayList<String>(Arrays.asList(manufacturers.split(",")));
				Collections.sort(manufacturerList, new NaturalStringComparator());  // sort items in natural order
				ArrayAdapter<?> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						manufacturerList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				manufacturerSpinner.setAdapter(adapter);
				manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSpinnerListener(this));
				String lines = getLines();
				lineList = new ArrayList<String>(Arrays.asList(lines.split(",")));
				Collections.sort(lineList, new NaturalStringComparator());
				ArrayAdapter<?> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						lineList);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				lineSpinner.setAdapter(adapter2);
				lineSpinner.setOnItemSelectedListener(new LineSpinnerListener(this));
				String yarns = getYarnTypes();
				yarnList = new ArrayList<String>(Arrays.asList(yarns.split(",")));
				Collections.sort(yarnList, new NaturalStringComparator());
				ArrayAdapter<?> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						yarnList);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				yarnSpinner.setAdapter(adapter3);
				yarnSpinner.setOnItemSelectedListener(new YarnTypeSpinnerListener(this));
				String colors = getColors();
				colorList = new ArrayList<String>(Arrays.asList(colors.split(",")));
				Collections.sort(colorList, new NaturalStringComparator());
				ArrayAdapter<?> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						colorList);
				adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				colorSpinner.setAdapter(adapter4);
				colorSpinner.setOnItemSelectedListener(new ColorSpinnerListener(this));
				String fibres = getFibres();
				fibreList = new ArrayList<String>(Arrays.asList(fibres.split(",")));
				Collections.sort(fibreList, new NaturalStringComparator());
				ArrayAdapter<?> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						fibreList);
				adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fibreSpinner.setAdapter(adapter5);
				fibreSpinner.setOnItemSelectedListener(new FibreSpinnerListener(this));
				String needles = getNeedleSizes();
				needleSizeList = new ArrayList<String>(Arrays.asList(needles.split(",")));
				Collections.sort(needleSizeList, new NaturalStringComparator());
				ArrayAdapter<?> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						needleSizeList);
				adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				needleSpinner.setAdapter(adapter6);
				needleSpinner.setOnItemSelectedListener(new NeedleSpinnerListener(this));
				String locations = getLocations();
				locationList = new ArrayList<String>(Arrays.asList(locations.split(",")));
				Collections.sort(locationList, new NaturalStringComparator());
				ArrayAdapter<?> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						locationList);
				adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				locationSpinner.setAdapter(adapter7);
				locationSpinner.setOnItemSelectedListener(new LocationSpinnerListener2(this));
				
				// Fills the fields from the values stored when the yarn was tapped, overwriting
				// whatever was left from the last time this cached dialog was shown.
				weightField.setText(weightValue);
				lengthField.setText(lengthValue);
				ownedField.setText(ownedValue);
				requiredField.setText(requiredValue);
				shadeField.setText(shadeValue);
				dyelotField.setText(dyelotValue);
				notesField.setText(notesValue);
				spinnerAdapter = (ArrayAdapter)manufacturerSpinner.getAdapter();
				// getPosition returns the index of the saved text, or -1 when that text is no
				// longer in the list, for example after the item was deleted from the pick list.
				int spinnerPosition = spinnerAdapter.getPosition(selectedManufacturer);
				manufacturerSpinner.setSelection(spinnerPosition, true);  // supports animation
				spinnerAdapter = (ArrayAdapter)lineSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedLine);
				lineSpinner.setSelection(spinnerPosition, true);
				spinnerAdapter = (ArrayAdapter)yarnSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedYarn);
				yarnSpinner.setSelection(spinnerPosition, true);
				spinnerAdapter = (ArrayAdapter)colorSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedColor);
				colorSpinner.setSelection(spinnerPosition, true);
				spinnerAdapter = (ArrayAdapter)fibreSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedFibre);
				fibreSpinner.setSelection(spinnerPosition, true);
				spinnerAdapter = (ArrayAdapter)needleSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedNeedle);
				needleSpinner.setSelection(spinnerPosition, true);
				spinnerAdapter = (ArrayAdapter)locationSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition(selectedLocation);
				locationSpinner.setSelection(spinnerPosition, true);
				
				// Keeps the soft keyboard closed when the dialog opens, so the spinners are not
				// hidden behind it.
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  // auto hide keyboard
				break;
			}
			case 4:  // filter
			{	manufacturerGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_manufacturer_group);
				lineGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_line_group);
				yarnGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_yarn_group);
				colorGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_color_group);
				fibreGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_fibre_group);
				needleGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_needle_group);
				locationGroup = (LinearLayout) filterDialogView.findViewById(R.id.myyarns_location_group);
				// hide the groups in the filter dialog
				manufacturerGroup.setVisibility(View.GONE);
				lineGroup.setVisibility(View.GONE);
				yarnGroup.setVisibility(View.GONE);
				colorGroup.setVisibility(View.GONE);				
				fibreGroup.setVisibility(View.GONE);				
				needleGroup.setVisibility(View.GONE);				
				locationGroup.setVisibility(View.GONE);
				manufacturerSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_manufacturer_spinner);
				lineSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_line_spinner);
				yarnSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_yarn_spinner);
				colorSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_color_spinner);
				fibreSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_fibre_spinner);
				needleSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_needles_spinner);
				locationSpinner = (Spinner)filterDialogView.findViewById(R.id.myyarns_add_dialog_location_spinner);
				weightField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_weight);
				lengthField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_length);
				ownedField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_owned);
				requiredField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_required);
				shadeField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_shade);
				dyelotField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
				notesField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_notes);
				// The filter compares numbers, so these two fields use decimal number input, while
				// the add and edit dialogs use text so values like 75g are allowed.
				weightField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				lengthField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				
				// filter finds values >= the input so show it as a hint
				weightField.setHint(">=");
				lengthField.setHint(">=");
				ownedField.setHint(">=");
				requiredField.setHint(">=");
		
				String manufacturers = getManufacturers();
				// This local list shadows the field of the same name, so building the filter
				// spinners leaves the add and edit lists untouched.
				List<String> manufacturerList = new ArrayList<String>(Arrays.asList(manufacturers.split(",")));
				// remove with an object drops only the first matching item, which is the empty one
				// produced by the leading comma.
				manufacturerList.remove("");  // list has leading comma, stop empty item from adding (also remove below)
				// ALL is added before sorting, so its position depends on the comparator;
				// getPosition below finds it wherever it lands.
				manufacturerList.add("ALL");  // special 'select all' item required for filter
				Collections.sort(manufacturerList, new NaturalStringComparator());
				ArrayAdapter<?> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						manufacturerList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				manufacturerSpinner.setAdapter(adapter);
				spinnerAdapter = (ArrayAdapter)manufacturerSpinner.getAdapter();
				int spinnerPosition = spinnerAdapter.getPosition("ALL");
				manufacturerSpinner.setSelection(spinnerPosition, true);
				// The selection starts as ALL, so a spinner the user never touches still holds ALL
				// rather than the last selection from the add or edit dialog.
				selectedManufacturer = "ALL";
				manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSpinnerItemListener(this));
		
				String lines = getLines();
				List<String> lineList = new ArrayList<String>(Arrays.asList(lines.split(",")));
				lineList.remove("");
				lineList.add("ALL");
				Collections.sort(lineList, new NaturalStringComparator());
				ArrayAdapter<?> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						lineList);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				lineSpinner.setAdapter(adapter2);
				spinnerAdapter = (ArrayAdapter)lineSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				lineSpinner.setSelection(spinnerPosition, true);
				selectedLine = "ALL";
				lineSpinner.setOnItemSelectedListener(new LineSpinnerItemListener(this));
		
				String yarns = getYarnTypes();
				List<String> yarnList = new ArrayList<String>(Arrays.asList(yarns.split(",")));
				yarnList.remove("");
				yarnList.add("ALL");
				Collections.sort(yarnList, new NaturalStringComparator());
				ArrayAdapter<?> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						yarnList);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				yarnSpinner.setAdapter(adapter3);
				spinnerAdapter = (ArrayAdapter)yarnSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				yarnSpinner.setSelection(spinnerPosition, true);
				selectedYarn = "ALL";
				yarnSpinner.setOnItemSelectedListener(new YarnTypeSpinnerItemListener(this));
		
				String colors = getColors();
				List<String> colorList = new ArrayList<String>(Arrays.asList(colors.split(",")));
				colorList.remove("");
				colorList.add("ALL");
				Collections.sort(colorList, new NaturalStringComparator());
				ArrayAdapter<?> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						colorList);
				adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				colorSpinner.setAdapter(adapter4);
				spinnerAdapter = (ArrayAdapter)colorSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				colorSpinner.setSelection(spinnerPosition, true);
				selectedColor = "ALL";
				colorSpinner.setOnItemSelectedListener(new ColorSpinnerItemListener(this));
		
				String fibres = getFibres();
				List<String> fibreList = new ArrayList<String>(Arrays.asList(fibres.split(",")));
				fibreList.remove("");
				fibreList.add("ALL");
				Collections.sort(fibreList, new NaturalStringComparator());
				ArrayAdapter<?> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						fibreList);
				adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fibreSpinner.setAdapter(adapter5);
				spinnerAdapter = (ArrayAdapter)fibreSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				fibreSpinner.setSelection(spinnerPosition, true);
				selectedFibre = "ALL";
				fibreSpinner.setOnItemSelectedListener(new FibreSpinnerItemListener(this));
				
				String needles = getNeedleSizes();
				List<String> needleSizeList = new ArrayList<String>(Arrays.asList(needles.split(",")));
				needleSizeList.remove("");
				needleSizeList.add("ALL");
				Collections.sort(needleSizeList, new NaturalStringComparator());
				ArrayAdapter<?> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						needleSizeList);
				adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				needleSpinner.setAdapter(adapter6);
				spinnerAdapter = (ArrayAdapter)needleSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				needleSpinner.setSelection(spinnerPosition, true);
				selectedNeedle = "ALL";
				needleSpinner.setOnItemSelectedListener(new NeedleSizeSpinnerItemListener(this));
		
				String locations = getLocations();
				List<String> locationList = new ArrayList<String>(Arrays.asList(locations.split(",")));
				locationList.remove("");
				locationList.add("ALL");
				Collections.sort(locationList, new NaturalStringComparator());
				ArrayAdapter<?> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						locationList);
				adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				locationSpinner.setAdapter(adapter7);
				spinnerAdapter = (ArrayAdapter)locationSpinner.getAdapter();
				spinnerPosition = spinnerAdapter.getPosition("ALL");
				locationSpinner.setSelection(spinnerPosition, true);
				selectedLocation = "ALL";
				locationSpinner.setOnItemSelectedListener(new LocationSpinnerItemListener(this));
				
				// Clears the text fields so a previous filter's values do not carry into the next
				// one.
				weightField.setText("");
				lengthField.setText("");
				ownedField.setText("");
				requiredField.setText("");
				shadeField.setText("");
				dyelotField.setText("");
				notesField.setText("");
				
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				break;
			}
		}
		// Called after the custom preparation so the base class still gets its own chance to
		// prepare the dialog.
		super.onPrepareDialog(id, dialog);
	}

	// default list values, used until the user changes a list (stored in prefs)
	
	private static String getManufacturers()
	{	return prefs.getString("myyarns_manufacturer", "," + "Adriafil,Art,Australian Organic,Baah!,Be Sweet Products,Bergere," +
			"Berroco,Black Water Abbey,Blue Sky,Cascade,Crystal Palace,Curtain House,Debbie Bliss,Debbie Macomber,DROPS Design/Garnstudio," +
			"Ewe Ewe,Farm,Feza,Fibra Natura,Fiesta,Frabjous Fibers,Freia Handpaint,Fyberspates,Greta," +
			"Hayfield,Imperial Stock Ranch,Ironstone,Jaeger,Kauni,King Cole,Knit Collage,Knit One Crochet Too,Koigu," +
			"Kollage,Lana Gatto,Lion Brand,Lorna's Laces,Loweth Wools,Manos del Uruguay,Muench,Noro,O-Wool," +
			"Ozark Handspun,Patons,Peace Fleece,Plymouth,Pound Stretcher,Premier,Prism,Rico,Rowan," +
			"Rozetti,Sassy Skein,Schachenmayr SMC,Shibui,Sirdar,South West Trading Company,Spud and Chloe,Stylecraft," +
			"SweetGeorgia,The Fibre Company,Trendsetter,U-Knitted Nations,Universal,Unknown,Wendy,Wisdom,World Class Stash");
	}
	
	/**
	 * Each getter returns the saved list or its default; every default begins with a comma, so
	 * split gives an empty first item, which the filter dialog removes and the add dialogs keep as
	 * a blank choice. Once a key is saved, the default is never used again.
	 */
	private static String getLines()
	{	return prefs.getString("myyarns_line", "," + "Air,All Seasons,Alpaca Cotton,Alpine Wool,Amazing,Americana,Anchor Artiste Metallic"
			+ ",Aruba,Babouska,Baby Alpaca,Baby Bonus,Baby Merino Silk,Baby Wool,Baby's First,Babysoft" +
			",Belle Organic,Bellini,Big Bamboo,Big Softie,Big Wool,Blackstone,Bling Bling,Bluefaced Leicester,Boboli" +
			",Boho,Bonsai,Borealis,British Sheep,Bubbl,Calico,Calmer,Campus,Candy" +
			",Captiva,Casey,Cashsoft,Chai,Charleston,Chenille,Chinchilla,Circus,Cliche,Cocoon" +
			",Colourscape,Colourspun,Comfort,Connemara,Cotton Glace,Cotton Twist,Cotton-Ease,Creative Focus,Creative Linen,Crystal" +
			",Cuzco,Da Vinci,Deja Vu,Denim,Denim Silk,Drift,Duo,Echo,Elements" +
			",Ella,Escape,Extra Fine Merino,Faroe Super,Fashion,Felted Tweed,Festive Fur,Fine Lace,Fine Milk Cotton" +
			",Fine Tweed,Firefly,Fishermen's Wool,Flax,Flicker,Flirt,Floret,Foliage,Folksong" +
			",Frost,Fuji,Fun,Fun Fur,Funky Fox,Funky Fur,Furz,GeM,Geode" +
			",Glace,Glam,Glee,Glint,Handknit Cotton,Hip-Hop,Holiday,Homespun,Hometown" +
			",Hurray,Hush,Icon,Idol,Inca Gold,Incredible,Indie,Jamie,Jasper" +
			",Jewel,Jiffy,Karma,Keltic,Kid Classic,Kidsilk,Kitchen Cotton,Koala,Lacey" +
			",Lago,Latitude,Lavish,Lazer,Lenpur Linen,Life,Lima,Linen Jeans,Linen Print" +
			",Linet,Link,Linsey,Lodge,Love It,Lullaby,Lumina,Lustra,Luxe" +
			",Luxe Fur,Luxury Tweed,Martha Stewart,Maya,Medley,Memoirs,Metallic,Mica,Microspun" +
			",Milk Cotton,Mirror,Mohair Classic,Monet,Montana,Moonlight Mohair,Mosaic,Nanuk,NaturLin" +
			",Nimbus,Nostalgia,O2,Optik,Opulent,Origami,Palace,Panama,Perendale" +
			",Peruvia,Pima Cotton,Pleasure,Plume,Plush,Pound of Love,Pronto,Pure Merino,Pure Pima" +
			",Quasar,Quest,Quick & Cozy,Raffaella,Rasta,Remix,Renew,Revive,Ric Rac" +
			",Runway,Savannah,Scottish Tweed,Seduce,SensuWool,Seta,Shade Cards,Shaggy,Siena" +
			",Silky Twist,Simply Recycled,Sizzle,Smart,Snowball,Snowflake,Snuggly,Sock-Ease,Softspun" +
			",Softwist,Softy,Souffl\u00e9,Sox,Sox Metallic,Spellbound,Sprite,Squiggle,Suede" +
			",Summer Stripes,Summer Tweed,Summerspun,Sundae,Supersoft,Superwash,Sweet Harmony,Swift,Taffeta" +
			",Tassel,Touch\u00e9,Trilogy,Tumble,TuTu,Ultra,Uxbridge,Vannas,Velvetspun" +
			",Versa,Vibe,Vintage,Voyage,Weekend,Wensleydale Longwool,Wool-Ease,X-Press,Yoga" +
			",Zap,Zen,Zodiac,Zoom,Zpagetti");
	}
	
	/**
	 * Colour defaults follow the same comma-separated form and leading-comma rule as the other
	 * lists.
	 */
	private static String getColors()
	{	return prefs.getString("myyarns_color","," + "Cream,Silver,Purple,Dark Violet,Pink,Lavender,Lilac,Blue,Medium Blue" +
			",Dark Blue,Cobalt,Sky Blue,Turquoise,Periwinkle,Bright Green,Emerald,Green,Teal" +
			",Yellow,Avocado,Dark Yellow,Gold,Sienna,Orange,Light Orange,Tan,Red" +
			",Brick,Dark Red,Burgundy,Coral,Black,Charcoal,Gray,Light Gray,White");
	}
	
	/**
	 * Fibre defaults, stored under myyarns_fibre and edited through the fibre plus and minus
	 * buttons.
	 */
	private static String getFibres()
	{	return prefs.getString("myyarns_fibre", "," + "Acrylic,Alpaca,Andalusian Wool,Astrakha,Baby Merino Wool,Botany Wools,Bamboo" +
			",Bourette Silk,Camel Hair,Cashmere,Chenille,Chubut Wool,Flax,Fleece,Grease Wool" +
			",Ice Wool,Jute,Lambswool,Linen,Lurex,Merino Wool,Metallic" +
			",Microfibre,Mohair,Mulberry Silk,Nylon,Pima Cotton,Polyamide,Polyester,Polypropelene" +
			",Pulled Wool,Rabbit Hair,Ramie,Rayon,Saxony,Scoured Wool,Shetland Wool,Silk" +
			",Soybean,Superwash Wool,Toussah,Virgin Wool,Viscose Rayon,Waste Silk,Wild Silk,Wool Mix");
	}
	
	/**
	 * Location defaults include the locations used by the sample rows, so they can be selected
	 * when those rows are edited.
	 */
	private static String getLocations()
	{	return prefs.getString("myyarns_locations", "," + "Knitting Chest,Under Stairs,Knitting Bag,Shed,Actic" +
			",Basement,Bedroom,Wardrobe,Garage");
	}

	// the list of yarns is shared with the rest of the app
	private static String getYarnTypes()
	{	return prefs.getString("wools", "," + "4Ply / Sport,Double / Lt Worsted,Aran / Fisherman,Chunky / Bulky" +
			",Extra Chunky / Extra Bulky");
	}
	
	// the list of needles is shared with the rest of the app
	private static String getNeedleSizes()
	{	return prefs.getString("needles", "," + "2.0 mm | UK 14 | US 0,2.25 mm | UK 13 | US 1,2.75 mm | UK 12 | US 2 | B" +
			",3 mm | UK 11 | US 2 | C,3.25 mm | UK 10 | US 3 | D,3.50 mm | UK 10 | US 4 | E" +
			",3.75 mm | UK  9 | US 5,4 mm | UK  8 | US 6 | F,4.5 mm | UK  7 | US 7 | G" +
			",5 mm | UK  6 | US 8 | H,5.5 mm | UK  5 | US 9 | I,6 mm | UK  4 | US 10 | J" +
			",6.5 mm | UK  3 | US 10.5,7 mm | UK  2 | US - | K,7.5 mm | UK  1 | US -" +
			",8 mm | UK  0 | US 11 | L,9 mm | UK 00 | US 13,10 mm | UK 000| US 15" +
			",12.5 mm | UK -- | US 17,13 mm | UK -- | US -,14 mm | UK -- | US 18" +
			",15.5 mm | UK -- | US 19,19 mm | UK -- | US 35,20 mm | UK -- | US -" +
			",25 mm | UK -- | US 50");
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("InflateParams")
	void showYarnDialog(String addCopyorEdit)
	{	addDialogView = getLayoutInflater().inflate(R.layout.myyarns_add_dialog, null);
		// Each dialog type gets its own background colour: the edit dialog in onCreateDialog and
		// the filter dialog use different ones.
		addDialogView.setBackgroundColor(Color.parseColor("#A01749"));
		addManufacturerButton = (Button)addDialogView.findViewById(R.id.myyarns_add_manufacturer);
		addLineButton = (Button)addDialogView.findViewById(R.id.myyarns_add_line);
		addYarnButton = (Button)addDialogView.findViewById(R.id.myyarns_add_yarn);
		addColorButton = (Button)addDialogView.findViewById(R.id.myyarns_add_color);
		addFibreButton = (Button)addDialogView.findViewById(R.id.myyarns_add_fibre);
		addNeedleButton = (Button)addDialogView.findViewById(R.id.myyarns_add_needle);
		addLocationButton = (Button)addDialogView.findViewById(R.id.myyarns_add_location);			
		
		deleteManufacturerButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_manufacturer);
		deleteLineButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_line);
		deleteYarnButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_yarn);
		deleteColorButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_color);
		deleteFibreButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_fibre);
		deleteNeedleButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_needle);
		deleteLocationButton = (Button)addDialogView.findViewById(R.id.myyarns_delete_location);
		
		addManufacturerButton.setOnClickListener(this);
		addLocationButton.setOnClickListener(this);
		addNeedleButton.setOnClickListener(this);
		addFibreButton.setOnClickListener(this);
		addColorButton.setOnClickListener(this);
		addYarnButton.setOnClickListener(this);
		addLineButton.setOnClickListener(this);
		deleteManufacturerButton.setOnClickListener(this);
		deleteLocationButton.setOnClickListener(this);
		deleteNeedleButton.setOnClickListener(this);
		deleteFibreButton.setOnClickListener(this);
		deleteColorButton.setOnClickListener(this);
		deleteYarnButton.setOnClickListener(this);
		deleteLineButton.setOnClickListener(this);
		
		manufacturerSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_manufacturer_spinner);
		lineSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_line_spinner);
		yarnSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_yarn_spinner);
		colorSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_color_spinner);
		fibreSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_fibre_spinner);
		needleSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_needles_spinner);
		locationSpinner = (Spinner)addDialogView.findViewById(R.id.myyarns_add_dialog_location_spinner);
		
		weightField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_weight);
		lengthField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_length);
		ownedField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_owned);
		requiredField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_required);
		shadeField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_shade);
		dyelotField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
		notesField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_notes);
		
		// Text input allows a unit suffix, as the hints show, such as 75g or 200m.
		weightField.setInputType(InputType.TYPE_CLASS_TEXT);
		lengthField.setInputType(InputType.TYPE_CLASS_TEXT);
		weightField.setHint("ie 75g");
		lengthField.setHint("ie 200m");
		
		String manufacturers = getManufacturers();
		// The same leading empty item as in onPrepareDialog is kept so a new yarn can start with
		// nothing chosen.
		manufacturerList = new ArrayList<String>(Arrays.asList(manufacturers.split(",")));
		Collections.sort(manufacturerList, new NaturalStringComparator());
		ArrayAdapter<?> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				manufacturerList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		manufacturerSpinner.setAdapter(adapter);
		manufacturerSpinner.setOnItemSelectedListener(new ManufacturerSpinnerSelectListener(this));

		String lines = getLines();
		lineList = new ArrayList<String>(Arrays.asList(lines.split(",")));
		Collections.sort(lineList, new NaturalStringComparator());
		ArrayAdapter<?> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				lineList);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lineSpinner.setAdapter(adapter2);
		lineSpinner.setOnItemSelectedListener(new LineSpinnerSelectListener(this));

		String yarns = getYarnTypes();
		yarnList = new ArrayList<String>(Arrays.asList(yarns.split(",")));
		Collections.sort(yarnList, new NaturalStringComparator());
		ArrayAdapter<?> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				yarnList);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yarnSpinner.setAdapter(adapter3);
		yarnSpinner.setOnItemSelectedListener(new YarnTypeSpinnerSelectListener(this));

		String colors = getColors();
		colorList = new ArrayList<String>(Arrays.asList(colors.split(",")));
		Collections.sort(colorList, new NaturalStringComparator());
		ArrayAdapter<?> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				colorList);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		colorSpinner.setAdapter(adapter4);
		colorSpinner.setOnItemSelectedListener(new ColorSpinnerListener2(this));

		String fibres = getFibres();
		fibreList = new ArrayList<String>(Arrays.asList(fibres.split(",")));
		Collections.sort(fibreList, new NaturalStringComparator());
		ArrayAdapter<?> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				fibreList);
		adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fibreSpinner.setAdapter(adapter5);
		fibreSpinner.setOnItemSelectedListener(new FibreSpinnerListener2(this));
		
		String needles = getNeedleSizes();
		needleSizeList = new ArrayList<String>(Arrays.asList(needles.split(",")));
		Collections.sort(needleSizeList, new NaturalStringComparator());
		ArrayAdapter<?> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				needleSizeList);
		adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		needleSpinner.setAdapter(adapter6);
		needleSpinner.setOnItemSelectedListener(new NeedleSizeSpinnerListener(this));
		
		String locations = getLocations();
		locationList = new ArrayList<String>(Arrays.asList(locations.split(",")));
		Collections.sort(locationList, new NaturalStringComparator());
		ArrayAdapter<?> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				locationList);
		adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(adapter7);
		locationSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this));
		
		ballLabel = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label);
		ballLabel.setText("Ball");
		ballLabel2 = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label2);
		ballLabel2.setText("Ball");
		// Taps on the ball weight and length fields go to QtyWarningListener and
		// LengthWarningListener, which are given this activity.
		weightField.setOnClickListener(new QtyWarningListener(this));
		lengthField.setOnClickListener(new LengthWarningListener(this));
		
		ownedField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_owned);
		requiredField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_required);
		shadeField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_shade);
		dyelotField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
		notesField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_notes);
		
		int spinnerPosition;
		
		// A new yarn starts with empty fields, and pattern mode is dropped so the next title shows
		// stash totals.
		if (addCopyorEdit.equals("add"))
		{	ballLabel.setText("Ball");
			ballLabel2.setText("Ball");
			weightField.setText("");
			lengthField.setText("");
			ownedField.setText("");
			requiredField.setText("");
			shadeField.setText("");
			dyelotField.setText("");
			notesField.setText("");
			patternMode = false;
		}
		
		// Copy keeps ball weight, length, notes and every spinner choice but clears owned,
		// required, shade and dye lot, since those are the values most likely to differ for the
		// new entry.
		if (addCopyorEdit.equals("copy"))
		{	ballLabel = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label);
			ballLabel.setText("Ball");
			ballLabel2 = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label2);
			ballLabel2.setText("Ball");
			
			weightField.setText(weightValue);
			lengthField.setText(lengthValue);
			notesField.setText(notesValue);
			ownedField.setText("");
			requiredField.setText("");
			shadeField.setText("");
			dyelotField.setText("");

			spinnerAdapter = (ArrayAdapter)manufacturerSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedManufacturer);
			manufacturerSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)lineSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedLine);
			lineSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)yarnSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedYarn);
			yarnSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)colorSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedColor);
			colorSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)fibreSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedFibre);
			fibreSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)needleSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedNeedle);
			needleSpinner.setSelection(spinnerPosition, true);
			spinnerAdapter = (ArrayAdapter)locationSpinner.getAdapter();
			spinnerPosition = spinnerAdapter.getPosition(selectedLocation);
			locationSpinner.setSelection(spinnerPosition, true);
			
			// The snapshot is taken after the spinners are set; shade and dye lot come from the
			// stored values even though their fields were just cleared.
			copiedManufacturer = selectedManufacturer;
			copiedLine = selectedLine;
			copiedYarn = selectedYarn;
			copiedColor = selectedColor;
			copiedFibre = selectedFibre;
			copiedShade = shadeValue;
			copiedDyelot = dyelotValue;
			patternMode = false;
		}
		
		String dialogTitle;
		
		if (addCopyorEdit.equals("copy"))
			dialogTitle = "My Yarns - Add (Copied from existing yarn)";
		else
			dialogTitle = "My Yarns - Add";
		// The Help and Cancel buttons have null listeners, and the Add button only has
		// EmptyDialogListener, so what Add does is decided by AddYarnDialogShowListener, which
		// receives the dialog and the mode once it is shown.
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setView(addDialogView)
			.setTitle(dialogTitle)
			.setPositiveButton("Add", new EmptyDialogListener(this))
			.setNeutralButton("Help", null)
			.setNegativeButton("Cancel", null)
			.create();
		// Set before show so the keyboard stays closed as the add dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.setOnShowListener(new AddYarnDialogShowListener(this, dialog, addCopyorEdit));
		dialog.show();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("InflateParams")
	@Override
	protected Dialog onCreateDialog(int id)
	{	AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Intent sendIntent;
		View layout;
		int selected = 0;
		switch (id)
		{	case 1:  // add dialog id
				showYarnDialog("add");
				break;
			case 11:  // share my yarns list
				// The share uses currentCursor, so it sends the list as currently filtered and
				// sorted rather than the whole table.
				if (currentCursor.getCount() <= 0)
					Toast.makeText(this, "No Yarns listed!", Toast.LENGTH_SHORT).show();
				else
				{	buildYarnsText();
					if (yarnsText.length() <= 0)
						Toast.makeText(this, "No yarns data!", Toast.LENGTH_SHORT).show();
					else
					{	sendIntent = new Intent(android.content.Intent.ACTION_SEND);
						// A plain-text send intent wrapped in a chooser so the user picks the
						// target app; the text is the yarn list followed by a footer line.
						sendIntent.setType("text/plain");
						sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "KPD Knitting Yarns");
						sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, yarnsText + "\n\n\nKnitting Patterns Database by Example Dev\n" +
								"https://play.google.com/store/apps/details?id=com.elrizo.knitting");
						startActivity(Intent.createChooser(sendIntent, "Share My Yarns List"));
					}
				}
				break;
			// Shows an explanation of import with a button handled by GetProListener; no import is
			// done on this screen.
			case 7:  // my yarns import, only available in the Pro version
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("My Yarns Import");
				builder.setMessage("Import 'my yarns' allows you to add multiple 'my yarns' from another database or list. " +
						"Typically you create a CSV (comma-separated values) file outside of KPD using a program like Excel or a text editor." +
						"\n\nImport is only available in the Pro ad-free version of KPD.");
				builder.setPositiveButton("Get KPD Pro", new GetProListener(this));
				builder.setNegativeButton("Cancel", new MyYarnsCancelListener(this));
				dialog = builder.create();
				break;
			case 8:  // my yarns help dialog
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("My Yarns Help");
				builder.setMessage("ADD NEW & EDIT\n\nBall Weight and or Ball Length (required)\n" +
					"Input the yarn ball weight/length with optional suffix to specify measurement ie 75g or 200m\n\n" +
				"Own (required)\nInput the number of balls you own\n\n" +
				"Req\nInput the number of balls you require or leave blank (useful to list yarns you need to purchase to complete a project)" +
				"\n\nBrand (required)\nSelect a brand / manufacturer from the list or press (+) to input a new one or select 'Unknown'" +
				"\n\nRange\nSelect a range / line from the list or press (+) to input a new one" +
				"\n\nYarn (required)\nSelect a yarn from the list or press (+) to input a new one" +
				"\n\nColor\nSelect a color from the list or press (+) to input a new one" +
				"\n\nFibre\nSelect a fibre from the list or press (+) to input a new one" +
				"\n\nNeedles\nSelect a needle from the list or press (+) to input a new one" +
				"\n\nLocation\nSelect a location from the list or press (+) to input a new one" +
				"\n\nShade\nInput the yarn shade or leave blank\n\nDye lot\nInput the dye lot reference or leave blank" +
				"\n\nNotes\nInput a note or leave blank" +
				"\n\nPress (-) to remove an item from a list. " +
				"Note that the Needles & Yarn lists are shared with the rest of the app so only remove an item if you are sure you are not using " +
				"or want to use the value in patterns" +
				"\n\nFILTER My yarns\n\nInput values into any combination of fields to filter your Yarns" +
				"\n\nTotal Weight\nInput a numeric value to list yarns which have a 'total weight' greater than or equal to the input value. " +
				"Total weight is 'ball weight' x 'balls owned' " +
				"\n\nOwn\nInput a numeric value to list yarns which have an Owned value greater than or equal to the input value." +
				"\n\nReq\nInput a numeric value to list yarns which have an Required value greater than or equal to the input value." +
				"\n\nBrand\nSelect a brand / manufacturer to list yarns by the same manufacturer." +
				"\n\nRange\nSelect a range / line to list yarns in the same range." +
				"\n\nYarn\nSelect a yarn type to list yarns of the same type." +
				"\n\nColor\nSelect a color to match yarns in the same color." +
				"\n\nFibre\nSelect a fibre to list yarns that are made from the same material." +
				"\n\nNeedles\nSelect a needle size to list yarns that use the same needle size." +
				"\n\nLocation\nSelect a location to list matching yarns that are stored in the selected location." +
				"\n\nShade\nInput a yarn shade to list yarns that have the same shade." +
				"\n\nDye lot\nInput a dye lot reference to list yarns that have the same dye reference." +
				"\n\nNotes\nInput text to list yarns that contain a matching note.");
				// The positive slot is used for Cancel and the negative slot opens online help
				// through AdvancedHelpLinkListener.
				builder.setPositiveButton("Cancel", new CancelDialogListener7(this));
				builder.setNegativeButton("On-Line Help", new AdvancedHelpLinkListener(this));
				dialog = builder.create();
				break;
			case 2:  // edit dialog id
				// Created once and cached by showDialog; onPrepareDialog fills spinners and values
				// on each show, so this case only fills the text fields once.
				addDialogView = getLayoutInflater().inflate(R.layout.myyarns_add_dialog, null);  // uses the add layout so onPrepareDialog finds the spinners
				addDialogView.setBackgroundColor(Color.parseColor("#5E2951"));
				builder.setView(addDialogView);
				ballLabel = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label);
				ballLabel.setText("Ball");
				ballLabel2 = (TextView) addDialogView.findViewById(R.id.myyarns_add_dialog_ball_label2);
				ballLabel2.setText("Ball");
				
				weightField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_weight);
				lengthField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_length);
				ownedField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_owned);
				requiredField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_required);
				shadeField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_shade);
				dyelotField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
				notesField = (EditText) addDialogView.findViewById(R.id.myyarns_add_dialog_notes);
				
				// Text rather than number input allows a unit suffix to be kept in the stored
				// value.
				weightField.setInputType(InputType.TYPE_CLASS_TEXT);  // required to allow alpha input if needed ie 75g
				lengthField.setInputType(InputType.TYPE_CLASS_TEXT);
				weightField.setText(weightValue);
				lengthField.setText(weightValue);
				ownedField.setText(ownedValue);
				requiredField.setText(requiredValue);
				shadeField.setText(shadeValue);
				dyelotField.setText(dyelotValue);
				notesField.setText(notesValue);
				patternMode = false;
				builder.setTitle("My Yarns - Edit");
				// UpdateYarnListener handles the save; CloseDialogListener3 handles Cancel.
				builder.setPositiveButton("Update", new UpdateYarnListener(this));
				builder.setNegativeButton("Cancel", new CloseDialogListener3(this));
				dialog = builder.create();
				break;
			case 9:  // show dialog with edit & delete buttons
				// use removeDialog to ensure the add/edit dialogs are re-created
				removeDialog(1);
				removeDialog(2);
				layout = getLayoutInflater().inflate(R.layout.myyarns_edit_delete_photo_dialog, null);
				builder.setView(layout);
				final TextView title = (TextView) layout.findViewById(R.id.myyarns_dialog_title);
				// The header shows brand, range, yarn type and colour of the tapped yarn, taken
				// from the selected fields.
				String europeanPattern = "Brand: " + selectedManufacturer + "\nRange: " + selectedLine + 
						"\nYarn: " + selectedYarn + "\nColor: " + selectedColor;
				title.setText(europeanPattern);
				Button copyButton = (Button) layout.findViewById(R.id.myyarns_dialog_copy);
				// Each action button is handled by its own listener class given this activity:
				// copy, edit, delete, photo, matching patterns and close.
				copyButton.setOnClickListener(new CopyClickListener(this));
				final Button editButton = (Button) layout.findViewById(R.id.myyarns_dialog_edit);
				editButton.setOnClickListener(new ShowSecondDialogListener(this));
				final Button deleteButton = (Button) layout.findViewById(R.id.myyarns_dialog_delete);
				deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
				Button photoButton = (Button) layout.findViewById(R.id.myyarns_dialog_photo);
				photoButton.setOnClickListener(new PhotoDialogClickListener(this));
				final Button matchPatternsButton = (Button) layout.findViewById(R.id.myyarns_dialog_match_my_patterns);
				matchPatternsButton.setOnClickListener(new MatchPatternsClickListener(this));
				final Button helpButton = (Button) layout.findViewById(R.id.myyarns_dialog_cancel);
				helpButton.setOnClickListener(new DismissDialogClickListener(this));
				dialog = builder.create();
				break;
			case 3: // sort dialog
				// The list order differs from the column indexes, so the chain below turns
				// sortOrder into a list position. Example: sortOrder 14 (total_weight) checks item
				// 7, Total Weight; a sortOrder not listed, such as 6 for shade, leaves item 0
				// checked.
				final CharSequence[] items = { "Brand", "Range", "Yarn", "Color", "Quantity Owned", "Quantity Required",
					"Ball Weight", "Total Weight", "Ball Length", "Total Length", "Fibre", "Needle", "Location" };
				builder.setTitle("Sort My Yarns by");
				if (sortOrder == 0)  // 0=manufacturer
					selected = 0;
				if (sortOrder == 1)  // line
					selected = 1;  
				if (sortOrder == 2)  // yarn
					selected = 2;
				if (sortOrder == 3)  // color 
					selected = 3;
				if (sortOrder == 5)  // quantity owned
					selected = 4;
				if (sortOrder == 8)  // quantity required
					selected = 5;
				if (sortOrder == 4)  // ball weight
					selected = 6;
				if (sortOrder == 14)  // total weight
					selected = 7;
				if (sortOrder == 16)  // length
					selected = 8;
				if (sortOrder == 17)  // total length
					selected = 9;
				if (sortOrder == 9)  // fibre
					selected = 10;
				if (sortOrder == 10)  // needle
					selected = 11;
				if (sortOrder == 11)  // location
					selected = 12;
				// NeedleSizeSelectListener receives the tapped position; the two buttons choose
				// the sort direction.
				builder.setSingleChoiceItems(items, selected, new NeedleSizeSelectListener(this));
				builder.setPositiveButton("ASC (A-Z / 0-9)", new SortAscendingListener(this));
				builder.setNegativeButton("DESC (Z-A / 9-0)", new SortDescendingListener(this));
				final AlertDialog sortDialog = builder.create();
				// The dialog is shown here and not returned, so showDialog keeps nothing;
				// getButton is called after show because the buttons only exist once the dialog is
				// displayed.
				sortDialog.show();
				final Button ascendingButton = sortDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				final Button descendingButton = sortDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				// Red marks the direction in force; any value other than the exact ascending text
				// counts as descending.
				if (sortDirection.equals("COLLATE NOCASE ASC"))
					ascendingButton.setTextColor(Color.RED);
				else
					descendingButton.setTextColor(Color.RED);
				break;
			case 4: // filter dialog
				// Reuses the add layout, with the ball labels changed to Total because the weight
				// and length filters compare total weight and total length.
				filterDialogView = getLayoutInflater().inflate(R.layout.myyarns_add_dialog, null);
				filterDialogView.setBackgroundColor(Color.parseColor("#CD5C5C"));
				builder.setView(filterDialogView);  // set base view
				
				ballLabel = (TextView) filterDialogView.findViewById(R.id.myyarns_add_dialog_ball_label);
				ballLabel.setText("Total");
				ballLabel2 = (TextView) filterDialogView.findViewById(R.id.myyarns_add_dialog_ball_label2);
				ballLabel2.setText("Total");
				
				weightField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_weight);
				lengthField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_length);
				ownedField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_owned);
				requiredField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_required);
				shadeField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_shade);
				dyelotField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_dyelot);
				notesField = (EditText) filterDialogView.findViewById(R.id.myyarns_add_dialog_notes);
				
				weightField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				lengthField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				weightField.setText("");
				lengthField.setText("");
				ownedField.setText("");
				requiredField.setText("");
				shadeField.setText("");
				dyelotField.setText("");
				notesField.setText("");
				patternMode = false;

				builder.setTitle("Filter My Yarns");
				// SearchFilterListener handles the Filter button; CancelDialogListener8 handles
				// Cancel.
				builder.setPositiveButton("Filter", new SearchFilterListener(this));
				builder.setNegativeButton("Cancel", new CancelDialogListener8(this));
				dialog = builder.create();
				break;
		}
		return dialog;
	}
	
	// run the query and update the cursor
	void queryYarns(String direction, String filter, int typeColumn, boolean update, String patternTitle)
	{	// numeric columns are cast so they sort by value
		// For sortOrder 4, 5, 8, 10, 14, 16 and 17 (ball weight, owned, required, needle, total
		// weight, ball length, total length) the column is cast to a number, so text like 85g
		// sorts as 85 and 170g as 170, putting 85g first instead of after 170g as text order
		// would. The test reads the sortOrder field while the column comes from typeColumn; every
		// call in this class passes sortOrder for both.
		if (sortOrder == 8 || sortOrder == 10 || sortOrder == 14 || sortOrder == 5 || sortOrder == 4 || sortOrder == 16 || sortOrder == 17)
			currentCursor = database.query("myyarns_table", columnNames, filter, null, null, null, "CAST(" + columnNames[typeColumn] + " AS LONG) " + direction);
		else // else just go for normal sort
			currentCursor = database.query("myyarns_table", columnNames, filter, null, null, null,
				columnNames[typeColumn] + " " + direction);
		// changeCursor puts the new cursor into the adapter and closes the old one; with update
		// false only currentCursor changes, which is required while the adapter does not exist
		// yet.
		if (update)
		{	yarnCursorAdapter.changeCursor(currentCursor);
			yarnCursorAdapter.getCursor().requery();
		}
		int recordCount = currentCursor.getCount();
		
		// Each summary runs with the same WHERE clause as the list, so the totals describe only
		// the rows shown. SUM over no rows gives NULL, which getInt reads as 0, so an empty or
		// fully filtered list shows zeros.
		int totalQty = 0;
		Cursor summaryCursor = null;
		// query ball count
		if (filter == null)
			summaryCursor = database.rawQuery("SELECT SUM(qtyowned) FROM myyarns_table", null);
		else
			summaryCursor = database.rawQuery("SELECT SUM(qtyowned) FROM myyarns_table WHERE " + filter, null);
		if (summaryCursor.moveToFirst())
			totalQty = summaryCursor.getInt(0);
		summaryCursor.close();
		// query total weight
		int totalWeight = 0;
		if (filter == null)
			summaryCursor = database.rawQuery("SELECT SUM(total_weight) FROM myyarns_table", null);
		else
			summaryCursor = database.rawQuery("SELECT SUM(total_weight) FROM myyarns_table WHERE " + filter, null);
		// Example with the four sample rows and no filter: balls 5+4+8+3 = 20, weight
		// 425+340+400+510 = 1675, length 500+200+800+300 = 1800.
		if (summaryCursor.moveToFirst())
			totalWeight = summaryCursor.getInt(0);
		summaryCursor.close();
		// query total length
		int totalLength = 0;
		if (filter == null)
			summaryCursor = database.rawQuery("SELECT SUM(total_length) FROM myyarns_table", null);
		else
			summaryCursor = database.rawQuery("SELECT SUM(total_length) FROM myyarns_table WHERE " + filter, null);
		if (summaryCursor.moveToFirst())
			totalLength = summaryCursor.getInt(0);
		summaryCursor.close();
		// update title
		if (patternMode)
			setTitle(recordCount + " yarns match pattern '" + patternTitle + "'");
		else
			setTitle("Yarns " + recordCount + ", balls " + totalQty + ", weight " + totalWeight + ", length " + totalLength);
	}
	
	// keep whether a photo has just been taken
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{	savedInstanceState.putBoolean("photo_taken", photoTaken);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{	if (savedInstanceState.getBoolean("photo_taken"))
			resizePhoto();
	}
	
	// shrink the photo so its width is below 300px
	private void resizePhoto()
	{	try
		{	int widthTmp = 300, scale = 1;  // scale is divisor, eg 2 would be half size
			// decode image size only
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
			// allocates no pixels, so a large photo can be measured cheaply.
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoPath, bitmapOptions);
			// find the correct scale value we will use
			while (true)
			{	// if half of old width is below target then exit loop
				// scale doubles until half of the scaled width drops below 300. Example: width
				// 2592 moves scale from 1 to 2, 4, then 8, where 2592/8/2 = 162 stops the loop,
				// giving a 324 px wide image; any width under 600 keeps scale 1.
				if ((bitmapOptions.outWidth / scale / 2) < widthTmp)
					break;
				scale *= 2;
			}
			// load with options
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize is always a power of two here, so the decoder uses it as computed.
			options.inSampleSize = scale;
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[32 * 1024];
			Bitmap scaledBitmap = BitmapFactory.decodeFile(photoPath, options);
			// The smaller bitmap is written back over the same file as a JPEG at quality 100,
			// replacing the full-size photo.
			FileOutputStream out = new FileOutputStream(photoPath);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			scaledBitmap.recycle();
		}
		catch (Exception e)
		{	e.printStackTrace();
		}
		catch (OutOfMemoryError e)
		{	String text = e.toString() + "\n\nOut of memory error!";
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			System.gc();
		}
	}
	
	// id of the newest image in the media store, 0 if none
	final int getLastImageId()
	{	final String[] imageColumns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
		// Sorting by id descending puts the newest image first, so only the first row is read; an
		// empty media store gives 0.
		final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
		Cursor imageCursor = null;
		try
		{	imageCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
			null, null, imageOrderBy);
			if (imageCursor.moveToFirst())
			{	int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
				return id;
			}
			else
				return 0;
		}
		finally
		{	if (imageCursor != null)
				imageCursor.close();
		}
	}
	
	// returning from the camera: shrink the photo and remove the newer gallery copy
	@SuppressLint("Range")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	switch (requestCode)
		{	case 2:
				if (resultCode == RESULT_OK)
				{	resizePhoto();
					final String[] imageColumns = { MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
								MediaStore.Images.Media._ID };
					String _id = "";
					Cursor imageCursor = null;
					try
					{	Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						// The query has no sort order, so moveToLast takes whatever row the
						// provider lists last; that image is deleted only when its id is above
						// lastImageId, meaning it was added after lastImageId was recorded.
						imageCursor = this.getContentResolver().query(uri, imageColumns, null, null, null);
						if (imageCursor.moveToLast())
						{	String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							if (path != null)
							{	if (imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID)) > lastImageId)
								{	_id = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
									this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=" + _id, null);
								}
							}
						}
					}
					finally
					{	if (imageCursor != null)
							imageCursor.close();
					}
					// The database may have been closed while the camera was in front, so it is
					// reopened before querying.
					if (!database.isOpen() || database == null)
						database = new DatabaseHelper(this).getWritableDatabase();
					// When the result carries no Intent, the saved sort is reloaded and the list
					// re-queried with no filter; update is false, so the adapter keeps its cursor.
					if (data == null)
					{	sortDirection = prefs.getString("myyarns_sort_direction", sortDirection);
						sortOrder = prefs.getInt("myyarns_sort_order", sortOrder);
						queryYarns(sortDirection, null, sortOrder, false, "");
					}
				}
				break;
		}
	}
	
	/**
	 * Returns false instead of throwing when no activity can handle the intent, so callers can
	 * fall back, for example with a message.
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

	private void buildYarnsText()
	{	yarnsText = "";
		currentCursor.moveToFirst();
		while (!currentCursor.isAfterLast())
		{	yarnsText += currentCursor.getString(currentCursor.getColumnIndex("manufacturer")) + ", " +
				currentCursor.getString(currentCursor.getColumnIndex("line")) + ", " +
				currentCursor.getString(currentCursor.getColumnIndex("yarntype")) + ", " +
				currentCursor.getString(currentCursor.getColumnIndex("color"));
			// Example for a row with 5 balls of 85g, 100m each: Own: 5 Req: 0 then Weight: 5 x 85g
			// (425) and a tab before Length: 5 x 100m (500).
			yarnsText += "\nOwn: " + currentCursor.getString(currentCursor.getColumnIndex("qtyowned")) + " Req: " +
				currentCursor.getString(currentCursor.getColumnIndex("qtyreq"));
			yarnsText += "\nWeight: " + currentCursor.getString(currentCursor.getColumnIndex("qtyowned")) +
				" x " + currentCursor.getString(currentCursor.getColumnIndex("yarnweight")) + " (" +
				currentCursor.getString(currentCursor.getColumnIndex("total_weight")) + ") \tLength: " +
				currentCursor.getString(currentCursor.getColumnIndex("qtyowned")) + " x " + 
				currentCursor.getString(currentCursor.getColumnIndex("yarnlength")) + " (" +
				currentCursor.getString(currentCursor.getColumnIndex("total_length")) + ")";
			yarnsText += "\nFibre: " + currentCursor.getString(currentCursor.getColumnIndex("fibre")) + ", " +
				" Shade: " + currentCursor.getString(currentCursor.getColumnIndex("shade")) + ", " +
				" Dye: " + currentCursor.getString(currentCursor.getColumnIndex("dyelot"));
			yarnsText += "\nLocation: " + currentCursor.getString(currentCursor.getColumnIndex("location")) + ", " +
				" Needle Size: " + currentCursor.getString(currentCursor.getColumnIndex("needlesize"));
			// The notes line is added only when notes are not empty, so entries without notes have
			// no blank line before the separating blank lines.
			if (currentCursor.getString(currentCursor.getColumnIndex("notes")).length() > 0)
				yarnsText += "\n" + currentCursor.getString(currentCursor.getColumnIndex("notes"));
			yarnsText += "\n\n";
			currentCursor.moveToNext();
		}
	}
}
