/*
 * Full-screen editor for the pattern text that counter_pat displays. onCreate copies
 * counter_pat.patternText into an EditText, applies the size and colours stored in preferences,
 * and hands the wrap and scroll buttons to listener objects. Pressing back with unsaved changes
 * opens a Save/Cancel prompt; saveEdits colours keywords, writes the HTML to
 * <patternFolder>/<dbId>.html, reads it back into counter_pat.patternText and closes the activity.
 * Options menu items 1 to 4 double as dialog ids, and onCreateDialog builds the matching spinner
 * or help dialog from the stored preference values.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Edithtmlpattern extends Activity
    {
    /**
     * Assigned in onCreate; onCreateDialog reads the current size and colour choices from it to
     * preselect each spinner.
     */
    public static SharedPreferences prefs;
    EditText patternEditor;
    Handler handler = new Handler();
    Button wrapButton;
    Button upButton;
    Button downButton;
    Button topButton;
    Button bottomButton;
    ScrollView scroller;
    /**
     * Set in onCreate from the patternfolder preference; saveEdits writes and rereads the pattern
     * file inside it.
     */
    String patternFolder = "";
    /**
     * Loaded from the per-pattern wraptext_<dbId> key; onConfigurationChanged uses it to choose
     * the editor's maximum width.
     */
    Boolean wrapText = true;
    private TextWatcher textWatcher = new NotesTextWatcher(this);
    /**
     * False after onCreate; onBackPressed reads it to choose between the save prompt and finishing
     * at once.
     */
    boolean hasUnsavedChanges;
    boolean pendingScroll;
    int pendingLine;
    /**
     * Posted by onStart 200 ms after the activity starts.
     */
    Runnable scrollRunnable = new HighlightUpdater(this);
    LinearLayout editFrame;
    HorizontalScrollView horizontalScroller;

    @Override
    public void onConfigurationChanged(Configuration newConfig)
	{
	super.onConfigurationChanged(newConfig);

	// Both orientations apply the same rule: with wrapping the width limit is MATCH_PARENT,
	// without it a 9999 pixel limit lets lines grow far wider than the screen. Any other
	// orientation value leaves the width as it was.
	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    if (wrapText)
		{
		patternEditor.setMaxWidth(LayoutParams.MATCH_PARENT);
		}
	    else
		{
		patternEditor.setMaxWidth(9999);
		}
	    }
	else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	    if (wrapText)
		{
		patternEditor.setMaxWidth(LayoutParams.MATCH_PARENT);
		}
	    else
		{
		patternEditor.setMaxWidth(9999);
		}
	    }
	}

    @Override
    public void onBackPressed()
	{
	if (hasUnsavedChanges)
	    {
	    // Shown only when there are unsaved edits; Save goes to ConfirmDialogListener and Cancel
	    // to FinishDialogListener2, each given this activity.
	    AlertDialog.Builder fileReadBuilder = new AlertDialog.Builder(this);
	    fileReadBuilder.setTitle("Save Changes");
	    fileReadBuilder.setPositiveButton("Save", new ConfirmDialogListener(this));
	    fileReadBuilder.setNegativeButton("Cancel", new FinishDialogListener2(this));
	    AlertDialog fileReadDialog = fileReadBuilder.create();
	    fileReadDialog.show();
	    }
	else
	    {
	    finish();
	    }
	}

    // Colour key words, write the edited pattern to its html file and reload it into the counter view
    static void saveEdits(Edithtmlpattern edithtmlpattern)
	{
	// Html.toHtml turns the edited styled text into HTML, then each replaceAll wraps a keyword in
	// a font tag, red for row words and blue for stitch words. The patterns are regular
	// expressions and also match inside longer words. The lookahead skips positions that start
	// with rowan, rows or rown in any case, so "Row 3" becomes "<font color=red>Row</font> 3"
	// while "Rowan" is left alone; "ROW" is rewritten as "Row" in the same step.
	String patternHtml = Html.toHtml(edithtmlpattern.patternEditor.getText()).replaceAll(" rows", "<font color=red> rows</font>")
		.replaceAll(" row", "<font color=red> row</font>")
		.replaceAll("(?!(?i)rowan|(?i)rows|(?i)rown)Row", "<font color=red>Row</font>")
		.replaceAll("(?!(?i)rowan|(?i)rows|(?i)rown)ROW", "<font color=red>Row</font>")
		.replaceAll("Rows", "<font color=red>Rows</font>").replaceAll(" st ", "<font color=blue> st </font>")
		.replaceAll(" st,", "<font color=blue> st,</font>").replaceAll(" st\\.", "<font color=blue> st.</font>")
		.replaceAll(" St ", "<font color=blue> St </font>").replaceAll(" sts", "<font color=blue> sts</font>")
		.replaceAll(" Sts", "<font color=blue> Sts</font>")
		.replaceAll("stitches", "<font color=blue>stitches</font>")
		.replaceAll("Stitches", "<font color=blue>Stitches</font>");

	try
	    {
	    // The file name is the current pattern's dbId, e.g. 7.html; FileWriter replaces any
	    // earlier content.
	    FileWriter writer = new FileWriter(new File(edithtmlpattern.patternFolder + "/", counter_pat.dbId + ".html"));
	    writer.write(patternHtml);
	    writer.flush();
	    writer.close();
	    }
	catch (IOException e)
	    {
	    // After a write error the activity stays open, so the edits are kept and can be saved again.
	    Toast.makeText(edithtmlpattern, "Error writing edit - " + e.toString(), Toast.LENGTH_LONG).show();
	    return;
	    }

	try
	    {
	    // Waits 300 ms before reading the file back; an interruption only prints the stack trace
	    // and the save carries on.
	    Thread.sleep(300);
	    }
	catch (InterruptedException e)
	    {
	    e.printStackTrace();
	    }

	String savedHtml = "";
	File patternFile = new File(edithtmlpattern.patternFolder + "/", counter_pat.dbId + ".html");

	// If the file is not found the reload is skipped, but the activity still finishes below.
	if (patternFile.exists())
	    {
	    try
		{
		BufferedReader reader = new BufferedReader(new FileReader(patternFile));
		String line;
		// readLine drops line endings, so lines are joined directly; the text's own line breaks
		// survive as HTML tags written by toHtml.
		while ((line = reader.readLine()) != null)
		    {
		    savedHtml = savedHtml + line;
		    }
		reader.close();
		// Updates counter_pat's shared text view so the counter screen shows the saved, coloured
		// version.
		counter_pat.patternText.setText(Html.fromHtml(savedHtml));
		}
	    catch (IOException e)
		{
		Toast.makeText(edithtmlpattern, "Error re-opening html file - " + e.toString(), Toast.LENGTH_LONG).show();
		}
	    }

	// Reached even when rereading failed, because the write itself already succeeded.
	edithtmlpattern.finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.edithtmlpattern);

	hasUnsavedChanges = false;
	prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	// Defaults to a knitting folder under external storage when no folder has been chosen.
	patternFolder = prefs.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");

	// Full screen unless the hidenotibar preference is turned off; a missing key counts as on.
	if (prefs.getBoolean("hidenotibar", true))
	    {
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }

	patternEditor = (EditText) findViewById(R.id.edit_counter_pat_text);
	patternEditor.addTextChangedListener(textWatcher);
	patternEditor.setOnFocusChangeListener(new EditFocusListener(this));
	// Starts from the counter view's current text, including its styling, which saveEdits later
	// converts back to HTML.
	patternEditor.setText(counter_pat.patternText.getText());
	editFrame = (LinearLayout) findViewById(R.id.edit_view_frame);
	horizontalScroller = (HorizontalScrollView) findViewById(R.id.edit_horizontal_scrollview);
	patternEditor.setKeepScreenOn(true);

	// Per-pattern key, e.g. dbId 7 reads wraptext_7; a missing key means wrapping is on.
	String wrapTextKey = "wraptext_" + counter_pat.dbId;

	if (!prefs.getBoolean(wrapTextKey, true))
	    {
	    wrapText = false;
	    }
	else
	    {
	    wrapText = true;
	    }

	wrapButton = (Button) findViewById(R.id.edit_wrap_button);
	wrapButton.setOnClickListener(new WrapToggleListener(this));
	upButton = (Button) findViewById(R.id.edit_counter_pat_up);
	downButton = (Button) findViewById(R.id.edit_counter_pat_down);
	topButton = (Button) findViewById(R.id.edit_counter_pat_top);
	bottomButton = (Button) findViewById(R.id.edit_counter_pat_bottom);

	// Double arrows on the top and bottom buttons
	topButton.setText("\u25B2\n\u25B2");
	bottomButton.setText("\u25BC\n\u25BC");

	scroller = (ScrollView) findViewById(R.id.edit_SCROLLER_ID);

	// Size names map to 14, 18, 22 and 26 sp; an unrecognised name leaves the layout's size.
	String textSize = prefs.getString("edittextsize", "Medium");

	if (textSize.equals("Small"))
	    {
	    patternEditor.setTextSize(14);
	    }

	if (textSize.equals("Medium"))
	    {
	    patternEditor.setTextSize(18);
	    }

	if (textSize.equals("Large"))
	    {
	    patternEditor.setTextSize(22);
	    }

	if (textSize.equals("Extra Large"))
	    {
	    patternEditor.setTextSize(26);
	    }

	// Unrecognised colour names leave the layout's colour; the same holds for the background
	// below.
	String textColor = prefs.getString("edittextcolor", "Black");

	if (textColor.equals("Black"))
	    {
	    patternEditor.setTextColor(Color.BLACK);
	    }

	if (textColor.equals("White"))
	    {
	    patternEditor.setTextColor(Color.WHITE);
	    }

	if (textColor.equals("Grey"))
	    {
	    patternEditor.setTextColor(Color.GRAY);
	    }

	if (textColor.equals("Green"))
	    {
	    patternEditor.setTextColor(Color.GREEN);
	    }

	if (textColor.equals("Yellow"))
	    {
	    patternEditor.setTextColor(Color.YELLOW);
	    }

	if (textColor.equals("Orange"))
	    {
	    patternEditor.setTextColor(Color.parseColor("#FFA500"));
	    }

	if (textColor.equals("Purple"))
	    {
	    patternEditor.setTextColor(Color.parseColor("#800080"));
	    }

	String backColor = prefs.getString("editbackcolor", "Grey");

	if (backColor.equals("Black"))
	    {
	    patternEditor.setBackgroundColor(Color.BLACK);
	    }

	if (backColor.equals("White"))
	    {
	    patternEditor.setBackgroundColor(Color.WHITE);
	    }

	if (backColor.equals("Grey"))
	    {
	    patternEditor.setBackgroundColor(Color.LTGRAY);
	    }

	if (backColor.equals("Green"))
	    {
	    patternEditor.setBackgroundColor(Color.parseColor("#C3FFC8"));
	    }

	if (backColor.equals("Yellow"))
	    {
	    patternEditor.setBackgroundColor(Color.parseColor("#FFFFA6"));
	    }

	if (backColor.equals("Orange"))
	    {
	    patternEditor.setBackgroundColor(Color.parseColor("#FFC63E"));
	    }

	if (backColor.equals("Purple"))
	    {
	    patternEditor.setBackgroundColor(Color.parseColor("#FFABE9"));
	    }

	// When the two stored names are equal, e.g. both "White", the text would be hard or impossible
	// to read, so black on white is used instead. The defaults Black and Grey never trigger this.
	if (backColor.equals(textColor))
	    {
	    patternEditor.setTextColor(Color.BLACK);
	    patternEditor.setBackgroundColor(Color.WHITE);
	    }

	upButton.setOnClickListener(new UpClickListener(this));
	downButton.setOnClickListener(new DownClickListener(this));
	topButton.setOnClickListener(new TopClickListener(this));
	// The bottom button has its own listener, PatternPostClickListener, separate from the top
	// button's.
	bottomButton.setOnClickListener(new PatternPostClickListener(this));
	}

    @Override
    protected void onStart()
	{
	// Run the scroll task shortly after start
	pendingScroll = false;
	// Removing any queued run first means repeated starts leave a single pending scroll.
	handler.removeCallbacks(scrollRunnable);
	handler.postDelayed(scrollRunnable, 200);

	super.onStart();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
	menu.add(0, 1, 1, "Text Size");
	menu.add(0, 2, 2, "Text Color");
	menu.add(0, 3, 3, "Background Color");
	menu.add(0, 4, 4, "Edit Help");

	return true;
	}

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
	// Item ids 1 to 4 from onCreateOptionsMenu are used directly as dialog ids, so each menu entry
	// opens the dialog built for the same id in onCreateDialog.
	showDialog(item.getItemId());
	return true;
	}

    @Override
    protected Dialog onCreateDialog(int id)
	{
	String currentValue;
	AlertDialog.Builder adb = new AlertDialog.Builder(this);

	// Each branch builds a spinner whose array order matches the setSelection indices, e.g. a
	// stored "Large" selects index 2; the Set listener is given the spinner so it can read the
	// choice.
	if (id == 1)
	    {
	    String[] myStringArray = {"Small", "Medium", "Large", "Extra Large"};
	    ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, myStringArray);
	    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    Spinner mySpinner = new Spinner(this);
	    mySpinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    mySpinner.setAdapter(myAdapter);

	    // Same default as onCreate, so the spinner matches what the editor shows when nothing is
	    // stored.
	    currentValue = prefs.getString("edittextsize", "Medium");

	    if (currentValue.equals("Small"))
		{
		mySpinner.setSelection(0);
		}

	    if (currentValue.equals("Medium"))
		{
		mySpinner.setSelection(1);
		}

	    if (currentValue.equals("Large"))
		{
		mySpinner.setSelection(2);
		}

	    if (currentValue.equals("Extra Large"))
		{
		mySpinner.setSelection(3);
		}

	    adb.setView(mySpinner);
	    adb.setIcon(R.drawable.ic_launcher);
	    adb.setTitle("Pattern Text Size");
	    adb.setPositiveButton("Set", new TextSizeDialogListener2(this, mySpinner));
	    adb.setNegativeButton("Cancel", new CancelEditListener4(this));
	    }

	if (id == 2)
	    {
	    String[] myStringArray = {"Black", "White", "Grey", "Green", "Yellow", "Orange", "Purple"};
	    ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, myStringArray);
	    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    Spinner mySpinner = new Spinner(this);
	    mySpinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    mySpinner.setAdapter(myAdapter);

	    currentValue = prefs.getString("edittextcolor", "Black");

	    if (currentValue.equals("Black"))
		{
		mySpinner.setSelection(0);
		}

	    if (currentValue.equals("White"))
		{
		mySpinner.setSelection(1);
		}

	    if (currentValue.equals("Grey"))
		{
		mySpinner.setSelection(2);
		}

	    if (currentValue.equals("Green"))
		{
		mySpinner.setSelection(3);
		}

	    if (currentValue.equals("Yellow"))
		{
		mySpinner.setSelection(4);
		}

	    if (currentValue.equals("Orange"))
		{
		mySpinner.setSelection(5);
		}

	    if (currentValue.equals("Purple"))
		{
		mySpinner.setSelection(6);
		}

	    adb.setView(mySpinner);
	    adb.setIcon(R.drawable.ic_launcher);
	    adb.setTitle("Pattern Text Color");
	    adb.setPositiveButton("Set", new TextColorListener(this, mySpinner));
	    adb.setNegativeButton("Cancel", new EditDialogCancelListener(this));
	    }

	if (id == 3)
	    {
	    String[] myStringArray = {"Black", "White", "Grey", "Green", "Yellow", "Orange", "Purple"};
	    ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, myStringArray);
	    myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    Spinner mySpinner = new Spinner(this);
	    mySpinner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    mySpinner.setAdapter(myAdapter);

	    // Grey default matches onCreate, so a fresh install preselects Grey.
	    currentValue = prefs.getString("editbackcolor", "Grey");

	    if (currentValue.equals("Black"))
		{
		mySpinner.setSelection(0);
		}

	    if (currentValue.equals("White"))
		{
		mySpinner.setSelection(1);
		}

	    if (currentValue.equals("Grey"))
		{
		mySpinner.setSelection(2);
		}

	    if (currentValue.equals("Green"))
		{
		mySpinner.setSelection(3);
		}

	    if (currentValue.equals("Yellow"))
		{
		mySpinner.setSelection(4);
		}

	    if (currentValue.equals("Orange"))
		{
		mySpinner.setSelection(5);
		}

	    if (currentValue.equals("Purple"))
		{
		mySpinner.setSelection(6);
		}

	    adb.setView(mySpinner);
	    adb.setIcon(R.drawable.ic_launcher);
	    adb.setTitle("Pattern Background Color");
	    adb.setPositiveButton("Set", new BackgroundColorListener(this, mySpinner));
	    adb.setNegativeButton("Cancel", new CancelDialogListener10(this));
	    }

	// Help dialog with a plain message and a single Close button.
	if (id == 4)
	    {
	    adb.setIcon(R.drawable.ic_launcher);
	    adb.setTitle("Edit Pattern Text");
	    adb.setMessage("Note that some elements of the pattern text will be re-formatted when you return to the 'pattern with counter' activity.\n\nAdditional paragraphs will be created where KPD finds the word 'Rows' and periods followed by a space, unless they are preceded by certain characters like 'oz' (ounces) for example.\n\nKPD will also try to colour the text for certain words like 'Stitches' and 'Rows' and their variants.\n\nLine feeds will be appended to the beginning and end of the pattern text to half the screen height so that every line can be scrolled to the central horizontal highlight bar.\n\nYou will be prompted to save your edits when you exit this activity by pressing the back button.");
	    adb.setPositiveButton("Close", new EditPatternCancelListener(this));
	    }

	// An id outside 1 to 4 would produce a dialog with no title, content or buttons.
	return adb.create();
	}
    }
