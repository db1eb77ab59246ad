/*
 * Activity for the yarn substitution calculator. onCreate binds the ball and length inputs, fills
 * both unit spinners with the same five units (three lengths, two weights) and attaches the
 * listeners. After its first event, RequiredUnitSpinnerListener replaces the substitute spinner's
 * list with the units of the required unit's kind. The calculate button goes to
 * CalculateClickListener3 with this activity. Entry and exit pass through ViewTransition on the
 * container view, and leaving ends through WoolCalcFinishListener.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class woolsubcalc extends Activity
{

	Spinner requiredUnitSpinner;
	Spinner substituteUnitSpinner;
	EditText requiredBallsInput;
	EditText requiredLengthInput;
	EditText substituteLengthInput;
	Button calculateButton;
	private String[] requiredUnits;
	String[] substituteUnits;
	int unitChoice = 0;
	String statusText = "";
	/**
	 * Package-visible counter read and raised by RequiredUnitSpinnerListener so that the spinner's
	 * first selection event is skipped.
	 */
	int selectionCount = 0;

	/**
	 * Fixed reference to this activity, available to the listener classes that hold the activity
	 * as owner.
	 */
	final Context context = this;

	@Override
	protected void onResume()
	{
		View content = findViewById(R.id.container);
		// The container is animated in before super.onResume runs, on every resume and not only
		// the first.
		ViewTransition.animateIn(content,getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		Intent returnedIntent = new Intent(this.getApplicationContext(), main.class);
		returnedIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		View content = findViewById(R.id.container);
		// super.onBackPressed is not called, so the activity ends only when the animation's
		// callback calls finish.
		ViewTransition.animateOut(content, getWindowManager(), new WoolCalcFinishListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle("Yarn Substitution Calulator");

		setContentView(R.layout.woolsubcalc);

		// Find and assign the fields
		requiredBallsInput = (EditText) findViewById(R.id.reqballs);
		requiredLengthInput = (EditText) findViewById(R.id.reqlength);
		substituteLengthInput = (EditText) findViewById(R.id.sublength);
		calculateButton = (Button) findViewById(R.id.calc);

		requiredUnitSpinner = (Spinner) findViewById(R.id.reqtype);
		substituteUnitSpinner = (Spinner) findViewById(R.id.subtype);

		// Hide the keyboard
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Setup the required yarn unit spinner
		requiredUnits = new String[5];
		// Indices 0 to 2 are lengths and 3 to 4 are weights; RequiredUnitSpinnerListener tells
		// them apart by these exact strings.
		requiredUnits[0] = "Feet";
		requiredUnits[1] = "Yards";
		requiredUnits[2] = "Metres";
		requiredUnits[3] = "Ounces";
		requiredUnits[4] = "Grams";

		// Populate the spinner with the units
		ArrayAdapter<String> requiredUnitSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, requiredUnits);
		requiredUnitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		requiredUnitSpinner.setAdapter(requiredUnitSpinnerAdapter);

		// Set the spinners onItemSelected method
		requiredUnitSpinner.setOnItemSelectedListener(new RequiredUnitSpinnerListener(this));

		// Setup the substitute yarn unit spinner
		substituteUnits = new String[5];
		// The substitute list starts with all five units and keeps them until the required
		// spinner's second selection event.
		substituteUnits[0] = "Feet";
		substituteUnits[1] = "Yards";
		substituteUnits[2] = "Metres";
		substituteUnits[3] = "Ounces";
		substituteUnits[4] = "Grams";

		// Populate the spinner with the units
		ArrayAdapter<String> substituteUnitSpinnerAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, substituteUnits);
		substituteUnitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		substituteUnitSpinner.setAdapter(substituteUnitSpinnerAdapter);

		// The listener gets the activity itself, so it can read the input fields and spinners
		// stored above.
		calculateButton.setOnClickListener(new CalculateClickListener3(this));
	} // end onCreate

}
