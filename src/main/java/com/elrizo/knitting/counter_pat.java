/*
 * Shows a pattern's text beside four row counters on a landscape screen. It restores each
 * counter's count, total, repeat size, repeat position and label from shared preferences under
 * keys built from the pattern's db id, and writes them back in saveState. onCreate wires the views
 * and hands clicks to listener objects that receive this activity, and onStart schedules a delayed
 * runnable. The divider button's touch handler either toggles the counter panel or moves the split
 * between the two sides. The options menu sends item ids into onCreateDialog, which covers display
 * settings, re-reading the PDF, editing and the notification bar.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;

/**
 * Implements OnTouchListener only for the divider button, registered in onCreate; every other view
 * gets its own listener object built with this activity.
 */
public class counter_pat extends Activity implements View.OnTouchListener {

	/**
	 * Each numbered widget or field belongs to the counter with the same number; the four counters
	 * are parallel fields rather than arrays, so a change to one counter's handling has to be
	 * repeated for all four.
	 */
	EditText rowMax1, rowMax2, rowMax3, rowMax4;
	EditText repeats1, repeats2, repeats3, repeats4;
	EditText label1, label2, label3, label4;
	Button rowUpButton1, rowUpButton2, rowUpButton3, rowUpButton4;
	Button rowDownButton1, rowDownButton2, rowDownButton3, rowDownButton4;
	/**
	 * Static, so it holds the view of the most recently created instance of this activity.
	 */
	static TextView patternText; // Pattern Text
	Button wrapButton, resetButton1, resetButton2, resetButton3, resetButton4;
	Button dividerButton, patUpButton, patDownButton, patTopButton, patBottomButton;
	LinearLayout leftLayout, rightLayout, viewFrame;
	ScrollView patternScroll; // Scrollview for pattern text
	static HorizontalScrollView patternHScroll; // Scrollview for pattern text
	TextView info1, info2, info3, info4;
	ProgressDialog progressDialog;
	/**
	 * Stays null until the Re-Read Pattern menu item creates and executes a task.
	 */
	PdfTextExtractTask pdfTask = null;
	Handler uiHandler = new Handler();
	Handler wrapHandler = new Handler();
	Handler scrollHandler = new Handler();

	public MediaPlayer soundPlayer; // Sound Player

	/**
	 * A count of 0 is shown as "+" on the counter's up button rather than as a number.
	 */
	int rowCount1 = 0, rowCount2 = 0, rowCount3 = 0, rowCount4 = 0;
	int repeatRow1 = 0, repeatRow2 = 0, repeatRow3 = 0, repeatRow4 = 0;
	/**
	 * Repeat counts start at 1, which matches the default used when they are restored in onCreate.
	 */
	int repeatCount1 = 1, repeatCount2 = 1, repeatCount3 = 1, repeatCount4 = 1;
	/**
	 * dividerPercent and rightPercent are the layout weights of the pattern and counter sides and
	 * are kept summing to 100, e.g. 59 and 41.
	 */
	int unusedSize = 38, defaultDivider = 34, dividerPercent = 59, rightPercent = 41;
	/**
	 * Width in pixels, read in onCreate; onTouch divides a raw touch x by it to get the divider
	 * percentage.
	 */
	int screenWidth;
	/**
	 * When true the pattern side gets weight 100 and the counters weight 0, which hides the
	 * counters.
	 */
	Boolean countersHidden = false;
	/**
	 * inUse comes from the intent, and 0 makes back press ask about marking the pattern. markerPos
	 * is the vertical marker's left margin in pixels, and markerWidth is recomputed from the text
	 * size in onCreate.
	 */
	int inUse, touchPos, markerPos, markerWidth = 22;

	/**
	 * Raw sound resource ids, looked up by name in onCreate and chosen by playSound.
	 */
	int repeatSoundId;
	int rowSoundId;
	int endSoundId;

	boolean autoScrollDone, wrapRestored, scrollRestored, extractCancelled = false;

	/**
	 * Recorded on ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
	 */
	private long touchDownTime;
	private float touchDownX, touchDownY;

	/**
	 * Consecutive ids starting at Menu.FIRST; onMenuItemSelected passes them straight to
	 * showDialog, so each one is both a menu item id and a dialog id.
	 */
	private static final int TEXT_SIZE_ID = Menu.FIRST;
	private static final int TEXT_COLOR_ID = Menu.FIRST + 1;
	private static final int BACK_COLOR_ID = Menu.FIRST + 2;
	private static final int PDF_FILE_ID = Menu.FIRST + 3;
	private static final int EDIT_FILE_ID = Menu.FIRST + 4;
	private static final int HIDE_BAR_ID = Menu.FIRST + 5;
	private static final int HELP_ID = Menu.FIRST + 6;

	View hLine, vLine;
	CheckBox soundCheck, screenCheck;
	LinearLayout sectionText, sectionCheckbox;
	/**
	 * fileName is the PDF path that Re-Read checks for existence; patternFolder falls back to a
	 * knitting folder under external storage.
	 */
	String fileName, senderId, patternFolder = "";
	/**
	 * Every per-pattern preference key is built from this id.
	 */
	static String dbId;
	com.a.b.e.ej dialogHelper = null;
	String pendingKey = "";

	final Context context = this;

	/**
	 * Static so the static playSound helper can read the sound preference.
	 */
	public static SharedPreferences prefs;
	private com.google.android.gms.ads.AdView adView;

	/**
	 * The ad view is paused before the activity's own pause handling.
	 */
	@Override
	protected void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if (adView != null)
			adView.resume();
		super.onResume();
	}
	
	/**
	 * The ad view is released after the activity's own destroy handling.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null)
			adView.destroy();
	}
	
	/**
	 * State is saved first, so the counters persist whichever dialog button is chosen or if finish
	 * runs directly.
	 */
	@Override
	public void onBackPressed() {
		saveState();
		if (inUse == 0) {
			AlertDialog.Builder alertDiBuilder = new AlertDialog.Builder(this);
			alertDiBuilder.setTitle("Mark In-Use");
			alertDiBuilder.setMessage("Would you like to mark this pattern as In-Use?");
			alertDiBuilder.setPositiveButton("Yes", new PatternInUseResetListener(this));
			alertDiBuilder.setNegativeButton("No", new FinishDialogListener(
					this));
			alertDiBuilder.show();
		} else
			finish();
	}

	/**
	 * Writes per-pattern values under dbId-prefixed keys, scroll and marker positions under
	 * dbId-suffixed keys, and the sound, screen, divider and hidden-counter settings under global
	 * keys shared by all patterns. Row totals and repeat sizes are stored as the raw field text,
	 * so a blank field stays blank when restored.
	 */
	final void saveState() {
		SharedPreferences.Editor editor = prefs.edit();
		// Save Scrollview & Counter values
		editor.putString("lastviewedcounterpat", dbId);
		editor.putString("lastviewedcounterpatname", fileName);
		editor.putInt(dbId + "_rowcount1", rowCount1);
		editor.putInt(dbId + "_rowcount2", rowCount2);
		editor.putInt(dbId + "_rowcount3", rowCount3);
		editor.putInt(dbId + "_rowcount4", rowCount4);
		editor.putString(dbId + "_rowmax1", rowMax1.getText().toString());
		editor.putString(dbId + "_rowmax2", rowMax2.getText().toString());
		editor.putString(dbId + "_rowmax3", rowMax3.getText().toString());
		editor.putString(dbId + "_rowmax4", rowMax4.getText().toString());
		editor.putString(dbId + "_repeats1", repeats1.getText().toString());
		editor.putString(dbId + "_repeats2", repeats2.getText().toString());
		editor.putString(dbId + "_repeats3", repeats3.getText().toString());
		editor.putString(dbId + "_repeats4", repeats4.getText().toString());
		editor.putInt(dbId + "_info1_repeatrow1", repeatRow1);
		editor.putInt(dbId + "_info2_repeatrow2", repeatRow2);
		editor.putInt(dbId + "_info3_repeatrow3", repeatRow3);
		editor.putInt(dbId + "_info4_repeatrow4", repeatRow4);
		editor.putInt(dbId + "_info1_repeatcount1", repeatCount1);
		editor.putInt(dbId + "_info2_repeatcount2", repeatCount2);
		editor.putInt(dbId + "_info3_repeatcount3", repeatCount3);
		editor.putInt(dbId + "_info4_repeatcount4", repeatCount4);
		editor.putString(dbId + "_label1", label1.getText().toString());
		editor.putString(dbId + "_label2", label2.getText().toString());
		editor.putString(dbId + "_label3", label3.getText().toString());
		editor.putString(dbId + "_label4", label4.getText().toString());
		// The checkbox states are saved globally, not per pattern.
		if (soundCheck.isChecked())
			editor.putBoolean("soundon", true);
		else
			editor.putBoolean("soundon", false);
		if (screenCheck.isChecked())
			editor.putBoolean("screenon", true);
		else
			editor.putBoolean("screenon", false);
		// Scroll and marker keys put dbId last, unlike the counter keys, which put it first.
		editor.putInt("scrollpos_" + dbId, patternScroll.getScrollY());
		editor.putInt("hozscrollpos_" + dbId, patternHScroll.getScrollX());
		editor.putInt("vertmarkerpos_" + dbId, markerPos);
		// The divider split and hidden-counter flag are global, so every pattern opens with the
		// last layout used.
		editor.putInt("divider", dividerPercent);
		editor.putBoolean("cp_counters_hidden", countersHidden);
		// commit writes synchronously and returns only when the write completes, so the values are
		// stored before back press shows its dialog or finishes.
		editor.commit();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters here: views and layout weights are set up first, then the intent's db
		// id is read, and only after that are the counters restored from keys built on that id.
		super.onCreate(savedInstanceState);
		// The title bar has to be removed before setContentView, or the window feature cannot be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.counter_pat);
		// Set Screen Mode
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Captures the screen width once; rotation is limited to landscape just above, so the
		// value stays in use for later divider drags.
		screenWidth = metrics.widthPixels;
		// Resources are found by name at runtime; getIdentifier returns 0 when a name has no
		// match.
		rowSoundId = this.getResources().getIdentifier("rowsound", "raw", "com.elrizo.knitting");
		repeatSoundId = this.getResources().getIdentifier("repeatsound", "raw", "com.elrizo.knitting");
		endSoundId = this.getResources().getIdentifier("endsound", "raw", "com.elrizo.knitting");
		// The hardware volume keys then adjust the music stream, which is the default stream for
		// the MediaPlayer sounds.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		patternFolder = prefs.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");
		// If needed disable notification bar
		if (prefs.getBoolean("hidenotibar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sectionText = (LinearLayout) findViewById(R.id.counter_pat_sec_text);
		sectionCheckbox = (LinearLayout) findViewById(R.id.counter_pat_section_checkbox);
		leftLayout = (LinearLayout) findViewById(R.id.LinearLayoutLeft);
		rightLayout = (LinearLayout) findViewById(R.id.LinearLayoutRight);
		viewFrame = (LinearLayout) findViewById(R.id.view_frame);
		// The stored split sets both weights, e.g. 59 gives a pattern side of 59 and a counter
		// side of 41.
		dividerPercent = prefs.getInt("divider", 59);
		rightPercent = 100 - dividerPercent;
		countersHidden = prefs.getBoolean("cp_counters_hidden", false);
		if (countersHidden) {
			// Increase left and reduce right
			leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 100));
			rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 0));
		}
		else {
			leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, dividerPercent));
			rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, rightPercent));
		}
		// Set some defaults		
		rowMax1 = (EditText) findViewById(R.id.counter_rowmax1);
		rowMax2 = (EditText) findViewById(R.id.counter_rowmax2);
		rowMax3 = (EditText) findViewById(R.id.counter_rowmax3);
		rowMax4 = (EditText) findViewById(R.id.counter_rowmax4);
		dividerButton = (Button) findViewById(R.id.leftrightdivide);
		dividerButton.setDrawingCacheEnabled(true);
		// This activity's onTouch handles taps and drags on the divider button.
		dividerButton.setOnTouchListener(this);
		patternHScroll = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
		patternHScroll.setOnTouchListener(new ActivityTouchListener(this));
		repeats1 = (EditText) findViewById(R.id.counter_repeats1);
		repeats2 = (EditText) findViewById(R.id.counter_repeats2);
		repeats3 = (EditText) findViewById(R.id.counter_repeats3);
		repeats4 = (EditText) findViewById(R.id.counter_repeats4);
		label1 = (EditText) findViewById(R.id.counter_label1);
		label2 = (EditText) findViewById(R.id.counter_label2);
		label3 = (EditText) findViewById(R.id.counter_label3);
		label4 = (EditText) findViewById(R.id.counter_label4);
		wrapButton = (Button) findViewById(R.id.wrap_button);
		wrapButton.setOnClickListener(new WrapTextToggleListener(this));
		rowUpButton1 = (Button) findViewById(R.id.counter_rowup1);
		rowUpButton2 = (Button) findViewById(R.id.counter_rowup2);
		rowUpButton3 = (Button) findViewById(R.id.counter_rowup3);
		rowUpButton4 = (Button) findViewById(R.id.counter_rowup4);
		rowDownButton1 = (Button) findViewById(R.id.counter_rowdown1);
		rowDownButton2 = (Button) findViewById(R.id.counter_rowdown2);
		rowDownButton3 = (Button) findViewById(R.id.counter_rowdown3);
		rowDownButton4 = (Button) findViewById(R.id.counter_rowdown4);
		resetButton1 = (Button) findViewById(R.id.counter_reset1);
		resetButton2 = (Button) findViewById(R.id.counter_reset2);
		resetButton3 = (Button) findViewById(R.id.counter_reset3);
		resetButton4 = (Button) findViewById(R.id.counter_reset4);
		info1 = (TextView) findViewById(R.id.counter_info1);
		info2 = (TextView) findViewById(R.id.counter_info2);
		info3 = (TextView) findViewById(R.id.counter_info3);
		info4 = (TextView) findViewById(R.id.counter_info4);
		patUpButton = (Button) findViewById(R.id.counter_pat_up);
		patDownButton = (Button) findViewById(R.id.counter_pat_down);
		patTopButton = (Button) findViewById(R.id.counter_pat_top);
		patBottomButton = (Button) findViewById(R.id.counter_pat_bottom);
		// The top and bottom buttons get two-line labels set in code.
		patTopButton.setText("\u25b2\n\u25b2");
		patBottomButton.setText("\u25bc\n\u25bc");
		patternScroll = (ScrollView) findViewById(R.id.SCROLLER_ID);
		patternText = (TextView) findViewById(R.id.counter_pat_text);
		// Capture touch for marker positioning
		patternText.setOnTouchListener(new PatternTouchListener(this));
		patternText.setOnLongClickListener(new PatternLongClickListener(this));
		hLine = findViewById(R.id.counter_pat_hline);
		// The horizontal line starts hidden; the vertical line is hidden until it has been
		// positioned at the end of onCreate.
		hLine.setVisibility(View.GONE);
		vLine = findViewById(R.id.counter_pat_vline);
		vLine.setVisibility(View.GONE);
		// Ensure when Scrollview touched that the EditText loses focus
		patScrollView = (ScrollView) findViewById(R.id.counter_pat_scrollview);
		patScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		patScrollView.setFocusable(true);
		patScrollView.setFocusableInTouchMode(true);
		patScrollView.setOnTouchListener(new PatternClearFocusListener(this));
		// Look up the AdView as a resource and load a request.
		int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		adView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.adMob2);
		if (isAvailable == ConnectionResult.SUCCESS) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
			adView.loadAd(adRequest);
		}
		else
			adView.setVisibility(View.GONE);
		soundCheck = (CheckBox) findViewById(R.id.soundon);
		screenCheck = (CheckBox) findViewById(R.id.screenon);
		// The listeners are attached before the stored states are applied below, so setChecked
		// fires them whenever a stored value differs from the checkbox's initial layout state.
		screenCheck.setOnCheckedChangeListener(screenListener);
		soundCheck.setOnCheckedChangeListener(soundListener);
		// Keeps the soft keyboard from opening automatically on the EditTexts.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Check Sound and Screen Saver Prefs
		soundCheck.setChecked(prefs.getBoolean("soundon", true));
		screenCheck.setChecked(prefs.getBoolean("screenon", true));
		// Get pattern details from intent
		fileName = getIntent().getStringExtra("filename");
		dbId = getIntent().getStringExtra("db_id");
		senderId = getIntent().getStringExtra("sender_id");
		inUse = getIntent().getIntExtra("inuse", 0);
		// Show Labels
		label1.setText(prefs.getString(dbId + "_label1", ""));
		label2.setText(prefs.getString(dbId + "_label2", ""));
		label3.setText(prefs.getString(dbId + "_label3", ""));
		label4.setText(prefs.getString(dbId + "_label4", ""));
		// Restore counter values
		rowCount1 = prefs.getInt(dbId + "_rowcount1", 0);
		if (rowCount1 == 0)
			rowUpButton1.setText("+");
		else
			rowUpButton1.setText(String.valueOf(rowCount1));
		rowCount2 = prefs.getInt(dbId + "_rowcount2", 0);
		if (rowCount2 == 0)
			rowUpButton2.setText("+");
		else
			rowUpButton2.setText(String.valueOf(rowCount2));
		rowCount3 = prefs.getInt(dbId + "_rowcount3", 0);
		if (rowCount3 == 0)
			rowUpButton3.setText("+");
		else
			rowUpButton3.setText(String.valueOf(rowCount3));
		rowCount4 = prefs.getInt(dbId + "_rowcount4", 0);
		if (rowCount4 == 0)
			rowUpButton4.setText("+");
		else
			rowUpButton4.setText(String.valueOf(rowCount4));
		rowMax1.setText(prefs.getString(dbId + "_rowmax1", ""));
		rowMax2.setText(prefs.getString(dbId + "_rowmax2", ""));
		rowMax3.setText(prefs.getString(dbId + "_rowmax3", ""));
		rowMax4.setText(prefs.getString(dbId + "_rowmax4", ""));
		repeats1.setText(prefs.getString(dbId + "_repeats1", ""));
		repeats2.setText(prefs.getString(dbId + "_repeats2", ""));
		repeats3.setText(prefs.getString(dbId + "_repeats3", ""));
		repeats4.setText(prefs.getString(dbId + "_repeats4", ""));
		// Repeat rows default to 0 and repeat counts to 1 when no value is stored.
		repeatRow1 = prefs.getInt(dbId + "_info1_repeatrow1", 0);
		repeatRow2 = prefs.getInt(dbId + "_info2_repeatrow2", 0);
		repeatRow3 = prefs.getInt(dbId + "_info3_repeatrow3", 0);
		repeatRow4 = prefs.getInt(dbId + "_info4_repeatrow4", 0);
		repeatCount1 = prefs.getInt(dbId + "_info1_repeatcount1", 1);
		repeatCount2 = prefs.getInt(dbId + "_info2_repeatcount2", 1);
		repeatCount3 = prefs.getInt(dbId + "_info3_repeatcount3", 1);
		repeatCount4 = prefs.getInt(dbId + "_info4_repeatcount4", 1);
		// The position line appears only when the repeat field holds text, e.g. "Row 6, Repeat 3";
		// otherwise it is cleared.
		if (!repeats1.getText().toString().equals(""))
			info1.setText("Row " + repeatRow1 + ", Repeat " + repeatCount1);
		else
			info1.setText("");
		if (!repeats2.getText().toString().equals(""))
			info2.setText("Row " + repeatRow2 + ", Repeat " + repeatCount2);
		else
			info2.setText("");
		if (!repeats3.getText().toString().equals(""))
			info3.setText("Row " + repeatRow3 + ", Repeat " + repeatCount3);
		else
			info3.setText("");
		if (!repeats4.getText().toString().equals(""))
			info4.setText("Row " + repeatRow4 + ", Repeat " + repeatCount4);
		else
			info4.setText("");
		// set text size
		String deftextsize = "Medium";
		// The size names map to 14, 18, 22 and 26 sp; a name outside these four leaves the
		// layout's size.
		String mySetting = prefs.getString("textsize", deftextsize);
		if (mySetting.equals("Small"))
			patternText.setTextSize(14);
		if (mySetting.equals("Medium"))
			patternText.setTextSize(18);
		if (mySetting.equals("Large"))
			patternText.setTextSize(22);
		if (mySetting.equals("Extra Large"))
			patternText.setTextSize(26);
		// getTextSize returns pixels, so on a display that scales sp by 2 the Medium size of 18
		// gives 36 + 4 = 40 pixels of marker width.
		markerWidth = (int) patternText.getTextSize() + 4;
		// Set Default Text color
		deftextsize = "Black";
		mySetting = prefs.getString("textcolor", deftextsize);
		if (mySetting.equals("Black"))
			patternText.setTextColor(Color.BLACK);
		if (mySetting.equals("White"))
			patternText.setTextColor(Color.WHITE);
		if (mySetting.equals("Grey"))
			patternText.setTextColor(Color.GRAY);
		if (mySetting.equals("Green"))
			patternText.setTextColor(Color.GREEN);
		if (mySetting.equals("Yellow"))
			patternText.setTextColor(Color.YELLOW);
		if (mySetting.equals("Orange"))
			patternText.setTextColor(Color.parseColor("#FFA500"));
		if (mySetting.equals("Purple"))
			patternText.setTextColor(Color.parseColor("#800080"));
		// Set Default Back color
		deftextsize = "Grey";
		mySetting = prefs.getString("backcolor", deftextsize);
		if (mySetting.equals("Black"))
			patternText.setBackgroundColor(Color.BLACK);
		if (mySetting.equals("White"))
			patternText.setBackgroundColor(Color.WHITE);
		if (mySetting.equals("Grey"))
			patternText.setBackgroundColor(Color.LTGRAY);
		if (mySetting.equals("Green"))
			patternText.setBackgroundColor(Color.parseColor("#C3FFC8"));
		if (mySetting.equals("Yellow"))
			patternText.setBackgroundColor(Color.parseColor("#FFFFA6"));
		if (mySetting.equals("Orange"))
			patternText.setBackgroundColor(Color.parseColor("#FFC63E"));
		if (mySetting.equals("Purple"))
			patternText.setBackgroundColor(Color.parseColor("#FFABE9"));
		// Ensure back is not same as font color
		String myTextSetting = prefs.getString("textcolor", "Black");
		// mySetting holds the background name at this point, e.g. "White" text on "White"
		// background resets the colors to black on grey and stores those choices.
		if (mySetting.equals(myTextSetting)) {
			// Reset Colors
			patternText.setTextColor(Color.BLACK);
			patternText.setBackgroundColor(Color.LTGRAY);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("textcolor", "Black");
			editor.putString("backcolor", "Grey");
			editor.commit();
		}
		// Ensure Screen on
		if (screenCheck.isChecked())
			rowMax1.setKeepScreenOn(true);
		// attach a counter listeners
		rowUpButton1.setOnClickListener(new PatternIncrementListener(this));
		rowUpButton2.setOnClickListener(new PatternAltIncrementListener(this));
		rowUpButton3.setOnClickListener(new PatternSecondIncrementListener(this));
		rowUpButton4.setOnClickListener(new PatternThirdIncrementListener(this));
		rowDownButton1.setOnClickListener(new PatternDecrementListener(this));
		rowDownButton2.setOnClickListener(new PatternSecondDecrementListener(this));
		rowDownButton3.setOnClickListener(new PatternThirdDecrementListener(this));
		rowDownButton4.setOnClickListener(new PatternFourthDecrementListener(this));
		resetButton1.setOnClickListener(new PatternResetListener(this));
		resetButton2.setOnClickListener(new ResetCounterOneListener(this));
		resetButton3.setOnClickListener(new ResetCounterTwoListener(this));
		resetButton4.setOnClickListener(new ResetCounterThreeListener(this));
		// Scrollview Buttons
		patUpButton.setOnClickListener(new ScrollUpListener(this));
		patDownButton.setOnClickListener(new ScrollDownListener(this));
		patTopButton.setOnClickListener(new ScrollTopClickListener(this));
		patBottomButton.setOnClickListener(new ScrollBottomClickListener(this));
		// Cancelling the progress dialog is handled by a listener that holds this activity.
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new ExtractCancelListener(this));
		// Display the vertical marker position & size
		int myVertMarkerPos = prefs.getInt("vertmarkerpos_" + dbId, 0);
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) vLine.getLayoutParams();
		p.setMargins(myVertMarkerPos, 0, 0, 0); // substitute parameters for left, top, right, bottom	
		p.width = markerWidth;
		vLine.setLayoutParams(p);	
		vLine.setVisibility(View.VISIBLE);
		markerPos = myVertMarkerPos;
	}

	@Override
	protected void onStart() {
		// Removing any pending callback before posting means repeated starts schedule only one
		// run, 100 ms later, after layout has had time to happen.
		autoScrollDone = false;
		scrollHandler.removeCallbacks(scrollRunnable);
		scrollHandler.postDelayed(scrollRunnable, 100);
		super.onStart();
	}

	// Implement Scroll handler with delay
	Runnable scrollRunnable = new PatternFileLoader(this);


	/**
	 * Although declared after onCreate, both listeners are built at construction and are non-null
	 * when onCreate attaches them.
	 */
	private CompoundButton.OnCheckedChangeListener screenListener = new PatternKeepScreenOnListener(this);
	
	private CompoundButton.OnCheckedChangeListener soundListener = new SoundToggleListener2(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The third argument sets the order in which the items are shown, 1 through 7.
		menu.add(0, TEXT_SIZE_ID, 1, "Text Size");
		menu.add(0, TEXT_COLOR_ID, 2, "Text Color");
		menu.add(0, BACK_COLOR_ID, 3, "Background Color");
		menu.add(0, PDF_FILE_ID, 4, "Re-Read Pattern");
		menu.add(0, EDIT_FILE_ID, 5, "Edit");
		menu.add(0, HIDE_BAR_ID, 6, "Notification Bar");
		menu.add(0, HELP_ID, 7, "Help");
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		showDialog(item.getItemId());
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = null;

		if (id == TEXT_SIZE_ID) {
			// The spinner's index follows this array's order, so the selections below must match
			// it.
			String[] myTextSizes = { "Small", "Medium", "Large", "Extra Large" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, myTextSizes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			final Spinner spinner = new Spinner(this);
			spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			spinner.setAdapter(adapter);
			// Make current panel size the default
			String deftextsize = prefs.getString("textsize", "Medium");
			if (deftextsize.equals("Small"))
				spinner.setSelection(0);
			if (deftextsize.equals("Medium"))
				spinner.setSelection(1);
			if (deftextsize.equals("Large"))
				spinner.setSelection(2);
			if (deftextsize.equals("Extra Large"))
				spinner.setSelection(3);
			builder.setView(spinner);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("Pattern Text Size");
			builder.setPositiveButton("Set", new TextSizeDialogListener(this,
					spinner));
			builder.setNegativeButton("Cancel",
					new PatternDialogCancelListener(this));
		}

		if (id == TEXT_COLOR_ID) {
			String[] textColors = { "Black", "White", "Grey", "Green", "Yellow", "Orange", "Purple" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, textColors);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			final Spinner spinner = new Spinner(this);
			spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			spinner.setAdapter(adapter);
			// Make current text color the default
			String deftextsize = prefs.getString("textcolor", "Black");
			if (deftextsize.equals("Black"))
				spinner.setSelection(0);
			if (deftextsize.equals("White"))
				spinner.setSelection(1);
			if (deftextsize.equals("Grey"))
				spinner.setSelection(2);
			if (deftextsize.equals("Green"))
				spinner.setSelection(3);
			if (deftextsize.equals("Yellow"))
				spinner.setSelection(4);
			if (deftextsize.equals("Orange"))
				spinner.setSelection(5);
			if (deftextsize.equals("Purple"))
				spinner.setSelection(6);
			builder.setView(spinner);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("Pattern Text Color");
			builder.setPositiveButton("Set", new TextColorDialogListener(this,
					spinner));
			builder.setNegativeButton("Cancel", new DialogCancelListener(this));
		}

		if (id == BACK_COLOR_ID) {
			String[] backgroundColors = { "Black", "White", "Grey", "Green",
					"Yellow", "Orange", "Purple" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, backgroundColors);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			final Spinner spinner = new Spinner(this);
			spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			spinner.setAdapter(adapter);
			// Make current background color the default
			String deftextsize = prefs.getString("backcolor", "Grey");
			if (deftextsize.equals("Black"))
				spinner.setSelection(0);
			if (deftextsize.equals("White"))
				spinner.setSelection(1);
			if (deftextsize.equals("Grey"))
				spinner.setSelection(2);
			if (deftextsize.equals("Green"))
				spinner.setSelection(3);
			if (deftextsize.equals("Yellow"))
				spinner.setSelection(4);
			if (deftextsize.equals("Orange"))
				spinner.setSelection(5);
			if (deftextsize.equals("Purple"))
				spinner.setSelection(6);
			builder.setView(spinner);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle("Pattern Background Color");
			builder.setPositiveButton("Set", new BackgroundColorDialogListener(
					this, spinner));
			builder.setNegativeButton("Cancel", new ReaderCancelListener(this));
		}

		// The PDF is re-read only if the file still exists; both scroll views return to the origin
		// first, so the new text starts at the top left.
		if (id == PDF_FILE_ID) {
			// Check that File still exists
			if (new File(fileName).exists()) {
				// Reset vertical and horizontal scroller positions
				patternHScroll.scrollTo(0, 0);
				patternScroll.scrollTo(0, 0);
				pdfTask = new PdfTextExtractTask(this);
				pdfTask.execute();
			} else
				Toast.makeText(this, "Pattern PDF file missing\n" + fileName,
						Toast.LENGTH_LONG).show();
		}		

		else if (id == EDIT_FILE_ID) {
			// Jump to edit file screen
			Intent openEdit = new Intent(getApplicationContext(), Edithtmlpattern.class);
			startActivity(openEdit);
		}

		else if (id == HIDE_BAR_ID) {
			// Toggle the notification bar
			SharedPreferences.Editor editor = prefs.edit();
			if (prefs.getBoolean("hidenotibar", true)) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				editor.putBoolean("hidenotibar", false);
			} else {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				editor.putBoolean("hidenotibar", true);
			}
			editor.commit();
		}

		else {
			if (id == HELP_ID) {
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Row Counter Help");
				builder.setMessage("Row Counter with Pattern Text\n\nThe counter activity is split horizontally with the pattern text on the left and four row counters to the right.\nThe counters can be scrolled vertically if you have a small screen size and at the bottom after the fourth counter you will find check-box options to prevent your device from dimming or locking the screen and another to disable the sounds.\n\nBetween the pattern text and the counters are a series of navigation buttons to adjust the position within the pattern. The smaller two buttons either positions the pattern text to the top or bottom of the document. The larger two moves the text up or down a line at a time. The topmost button allows you to adjust the position of the split between the pattern text and the counters. Touch and drag left or right to increase or decrease the division or tap to hide/show.\nThe bottom button swiches the pattern text wrapping.\n\nOn the pattern viewer side there are horizontal and vertical highlight lines to assist marking the current row position in the pattern.\n\nYou can scroll the text vertically & horizontally by sliding your finger on the text display.\nTo position the vertical text marker, long press on some text until the vertical marker moves.\n\nThe highlight lines and the counters values are maintained when you re-open the pattern or when you turn off your device.\n\nYou can re-open a 'Counter with Pattern' pattern from the list or gallery views and also from the 'Row Counter' button on the first screen. (This removes the necessity to locate the pattern you are currently working on in the list or gallery views).\n\nIn the options menu there are options to change background colour and the size and colour of the pattern text.\n\nThe 'Total Number of Rows' field can be used to enter a value that represents the total number of rows for the piece you are knitting. You increment the counter using the larger plus button and when this total is reached you will be notified by a sound & message and the counter cannot not be increased further unless you enter a higher total rows value or set it to blank.\n\nThe 'Number of Rows in Repeat' field can be used to enter a value that represents the number of rows required in a repeat section of knitting. For example if you had to repeat a pattern of knitting every 12 rows then enter 12 in this field.\nAs you increment the counter by pressing the large plus button as well as the current row showing on the big plus button the position in the repeat is also displayed below. ie 'Row 6 of Repeat 3'.\n\nYou can leave both the 'Total Number of Rows' and 'Number of Rows in Repeat' values blank and just use the the large plus button to keep a count of rows. However if you set the 'Total Number of Rows' value the App will let you know when you have reached the last row.\n\nIf you advance a counter too far you can revert back a row at a time using the minus button.\n\nIf you wish to enter a count for the total number of rows in all repeats then use the 'Total Number of Rows' field which will notify you when you have reached the end of the repeats. Then by either setting 'Total Number of Rows' to a higher value or by setting it to blank you can continue to use the counter for further rows.\n\nYou have four individual counters each with repeat values to assist you if required.\n\nFor convenience you can assign labels to each of the counters to help you identify what they are for.\n\nPressing the Reset button on an individual counter will reset all values and label back to zero or blank for that counter only.\n\n");
				builder.setPositiveButton("Close", new ExtractDialogCancelListener(this));
			}
			// Reached for every id that none of the three action branches handled, including the
			// spinner dialogs configured above.
			dialog = builder.create();
		}
		return dialog;
	}

	ScrollView patScrollView;

	Runnable wrapRestorer = new WrapTextRestorer(
			this);
	Runnable scrollRestorer = new ScrollPositionRestorer(
			this);

	// Custom OnTouch Listeners
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownTime = System.currentTimeMillis();
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			long clickTime = System.currentTimeMillis() - touchDownTime;
			boolean isClick = false;
			if (clickTime < 500) {
				// Decide if this was a click
				float x = touchDownX;
				float y = touchDownY;
				float eventX = event.getX();
				float eventY = event.getY();

				float touchTolerance = 15;
				float dx = x - eventX;
				float dy = y - eventY;
				// Dividing by density converts the movement to density-independent pixels, e.g. a
				// 20 pixel move at density 2 gives 10, under the tolerance, so it is a tap.
				float centimeter = (float) Math.sqrt((dx * dx + dy * dy))
						/ getResources().getDisplayMetrics().density;

				if (centimeter < touchTolerance) {
					isClick = true;
					Log.d("test", "Click");
					// Show the counters or hide
					if (countersHidden)
						countersHidden = false;
					else
						countersHidden = true;
					// Hiding gives the pattern side all the weight; showing restores the last
					// stored split.
					if (countersHidden) {
						leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 100));
						rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 0));
					}
					else {
						leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, dividerPercent));
						rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, rightPercent));
					}
				}
			}
			if (!isClick) {
				// Its was a move
				Log.d("test", "Move");
				// Get the screen coordinates
				int xLoc = (int) event.getRawX();
				double xdiv;
				xdiv = (double) xLoc / (double) screenWidth;
				dividerPercent = (int) (xdiv * 100);
				// The split is clamped to 40 to 74 percent for the pattern side, which leaves the
				// counters 26 to 60 percent.
				if (dividerPercent <= 40)
					dividerPercent = 40;
				if (dividerPercent >= 74)
					dividerPercent = 74;
				rightPercent = 100 - dividerPercent;
				leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0,	LinearLayout.LayoutParams.FILL_PARENT, dividerPercent));
				rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, rightPercent));
			}
			// Saving here persists the new split or hidden state straight away.
			saveState();
			String thisDbId = "wraptext_" + dbId;
			// Wrapping defaults to on for a pattern that has no stored setting.
			if (prefs.getBoolean(thisDbId, true)) {				
				patternText.setMaxWidth(-1); // Force redraw	
			}		
			break;
		default:
		}
		// Returning false leaves the event unconsumed, so the button still receives its own
		// handling.
		return false;
	}	

	// Play the requested sound if sounds are enabled
	static void playSound(counter_pat activity, String sound) {
		// Does nothing when sounds are off. Otherwise the previous player is stopped and released
		// before a new one is created for the named sound.
		if (prefs.getBoolean("soundon", true)) {
			try {
				// On the first call soundPlayer is still null, so stop throws and the empty catch
				// skips the release.
				activity.soundPlayer.stop();
				activity.soundPlayer.release();
			} catch (Exception e) {}
			// A name other than the three listed still stops the previous sound but starts nothing
			// new.
			if (sound.equals("rowsound")) {
				try {
					activity.soundPlayer = MediaPlayer.create(activity, activity.rowSoundId);
					activity.soundPlayer.start();
				} catch (Exception e) {}
			} else if (sound.equals("repeatsound")) {
				try {
					activity.soundPlayer = MediaPlayer.create(activity, activity.repeatSoundId);
					activity.soundPlayer.start();
				} catch (Exception e) {}
			} else if (sound.equals("endsound")) {
				try {
					activity.soundPlayer = MediaPlayer.create(activity, activity.endSoundId);
					activity.soundPlayer.start();
				} catch (Exception e) {}
			}
		}
	}

	// Hide the soft keyboard for all input fields
	static void hideKeyboard(counter_pat activity) {
		// Asks the input method manager to hide the keyboard for each of the twelve counter
		// EditTexts' window tokens.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.rowMax1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.rowMax2.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.rowMax3.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.rowMax4.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.repeats1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.repeats2.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.repeats3.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.repeats4.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.label1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.label2.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.label3.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.label4.getWindowToken(), 0);
	}

}
