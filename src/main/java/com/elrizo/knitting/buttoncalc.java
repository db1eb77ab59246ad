/*
 * Runs the buttonhole spacing calculator screen. onCreate reads the pattern folder setting and
 * binds the input boxes, labels, buttons and position spinner from the layout. It then wires the
 * spinner, open-PDF and calculate listeners, each of which receives this activity. The container
 * animates in on every resume and animates out on back.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class buttoncalc extends Activity {
	// Settings shared preferences
	public static SharedPreferences sharedPrefs;
	
	// The edit text inputs, labels, buttons and spinner
	EditText totalRowsInput;
	EditText stitchesBeforeInput;
	EditText stitchesAfterInput;
	EditText holesInput;
	EditText stitchesPerHoleInput;
	TextView totalRowsLabel;
	TextView stitchesBeforeLabel;
	TextView stitchesAfterLabel;
	TextView stitchesPerHoleLabel;
	Button calcButton;
	Button openPdfButton;
	Spinner holesSpinner;
	/**
	 * Spinner labels in index order: 0 is same row, 1 is different rows.
	 */
	private String[] positionOptions;
	/**
	 * Pattern folder path, filled in onCreate from settings or from the default.
	 */
	String patternFolder = "";
	String selectedPattern = "";

	// Context
	final Context context = this;
	String patternName = "";

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so the container animates
		// in each time the screen returns to the front.
		ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		final Intent select = new Intent(getApplicationContext(), main.class);
		select.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// super.onBackPressed is not called. Back only starts the exit animation, with a
		// ButtonCalcFinisher holding this activity passed to it.
		ViewTransition.animateOut(findViewById(R.id.container), getWindowManager(),
				new ButtonCalcFinisher(this));
	}

	// our main method which runs on creation of the activity
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// App Title and initialise layout
		setTitle("Buttonhole Spacing Calulator");
		setContentView(R.layout.buttoncalc);

		// Setup and use pattern folder
		buttoncalc.sharedPrefs =
				PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Used when no patternfolder setting is saved: the external storage root followed by
		// /knitting.
		final String defaultPatternfolder =
				Environment.getExternalStorageDirectory().getPath() + "/knitting";
		patternFolder = buttoncalc.sharedPrefs.getString("patternfolder",
				defaultPatternfolder);

		// buttonhole calculator inputs
		totalRowsInput = (EditText) findViewById(R.id.totnumrowstitch);
		stitchesBeforeInput =
				(EditText) findViewById(R.id.stitchesbeforefirsthole);
		stitchesAfterInput = (EditText) findViewById(R.id.stitchesafterlasthole);
		holesInput = (EditText) findViewById(R.id.numberofbuttonholes);
		stitchesPerHoleInput =
				(EditText) findViewById(R.id.numberstitchesperhole);
		// buttonhole calculator input labels
		totalRowsLabel =
				(TextView) findViewById(R.id.label_totnumrowstitch);
		stitchesBeforeLabel =
				(TextView) findViewById(R.id.label_stitchesbeforefirsthole);
		stitchesAfterLabel =
				(TextView) findViewById(R.id.label_stitchesafterlasthole);
		stitchesPerHoleLabel =
				(TextView) findViewById(R.id.label_numberstitchesperhole);
		// buttonhole calculator buttons
		calcButton = (Button) findViewById(R.id.calc);
		openPdfButton = (Button) findViewById(R.id.buttoncalc_open_pdf);
		holesSpinner = (Spinner) findViewById(R.id.buttonholeson);

		// Set the focus on the rows input box to start with
		totalRowsInput.requestFocus();
		// The rows box takes focus, but the soft keyboard starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		positionOptions = new String[] { "same row", "different rows" };
		final ArrayAdapter<String> spinnerArrayAdapter =
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						positionOptions);

		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		holesSpinner.setAdapter(spinnerArrayAdapter);
		// UnitLabelListener receives each spinner selection and holds this activity.
		holesSpinner.setOnItemSelectedListener(new UnitLabelListener(this));

		// Button listeners
		// Set the open pdf button listener
		openPdfButton.setOnClickListener(new OpenPdfClickListener(this));
		// Set the calculate button listener
		calcButton.setOnClickListener(new ButtonHoleCalcListener(this));
	}
}
