/*
 * Converts a typed length or weight into every unit of its group and lists the results. onCreate
 * restores the group, unit and value from the default shared preferences. updateTypes then fills
 * the unit spinner for the current group and sets the type field. updateResults reads group, type
 * and the edit text, builds one label and value row per unit, and replaces the list adapter. The
 * group, type and text listeners each receive this activity and are attached in onCreate, and the
 * back key hands an ActivityFinisher to ViewTransition.exit in place of the default handling.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class convert extends Activity
{
	EditText valueEdit;
	Spinner groupSpinner;
	Spinner typeSpinner;
	String[] groupNames;
	String[] typeNames;
	/**
	 * group and type hold the selected names as plain strings, and updateTypes and updateResults
	 * compare them with equals, so they must match the literals used there exactly.
	 */
	String group, type;
	SharedPreferences prefs;
	ListView resultList;
	/**
	 * Parallel arrays filled together by updateResults, 6 entries each for Length and 4 for
	 * Weight, with the same unit at the same index in both.
	 */
	String[] resultLabels;
	String[] resultValues;

	/**
	 * Built by the field initialiser, so the watcher already exists when onCreate attaches it to
	 * valueEdit.
	 */
	private TextWatcher textWatcher = new ConvertTextWatcher(this);

	@Override
	protected void onResume()
	{
		// Runs the enter transition on the container every time the activity comes to the front,
		// not only after onCreate.
		ViewTransition.enter(findViewById(R.id.container),
				getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		new Intent(getApplicationContext(), sizeguides.class).addFlags(Intent
				.FLAG_ACTIVITY_NO_ANIMATION);

		// The default back handling is never called, so leaving this screen is left to the
		// ActivityFinisher given to the exit transition.
		ViewTransition.exit(
				findViewById(R.id.container),
				getWindowManager(),
				new ActivityFinisher(this));
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Conversion");
		setContentView(R.layout.convert);
		groupSpinner = (Spinner) findViewById(R.id.sg_group);
		typeSpinner = (Spinner) findViewById(R.id.sg_type);
		valueEdit = (EditText) findViewById(R.id.sg_value);
		valueEdit.addTextChangedListener(textWatcher);
		resultList = (ListView) findViewById(R.id.sizeguidelist);

		// These names must match the Length and Weight strings that updateTypes and updateResults
		// test for.
		groupNames = new String[2];
		groupNames[0] = "Length";
		groupNames[1] = "Weight";

		typeNames = new String[6];
		typeNames[0] = "centimeter";
		typeNames[1] = "foot";
		typeNames[2] = "inch";
		typeNames[3] = "meter";
		typeNames[4] = "millimeter";
		typeNames[5] = "yard";

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(
			this, android.R.layout.simple_spinner_item, groupNames);

		groupAdapter.setDropDownViewResource
			(android.R.layout.simple_spinner_dropdown_item);
		groupSpinner.setAdapter(groupAdapter);
		groupSpinner.setOnItemSelectedListener(new
				ConvertGroupSelectedListener(this));
		typeSpinner.setOnItemSelectedListener(new
				ConvertTypeSelectedListener(this));
		// The stored group index picks the spinner row, and the selected item's text, not the
		// stored number, becomes group.
		groupSpinner.setSelection(prefs.getInt("convert_group", 0));
		group = groupSpinner.getSelectedItem().toString();
		// Must run after group is set, since it builds the unit list for that group and sets type
		// from it.
		updateTypes(group);
		// valueEdit already carries the watcher, so setting the stored text, or 1.0 when none is
		// stored, calls it.
		valueEdit.setText(prefs.getString("convert_value", "1.0"));
	}

	void updateTypes(String groupName)
	{
		// The two ifs are independent; a name that is neither Length nor Weight keeps the previous
		// typeNames and only rebuilds the adapter.
		if (groupName.equals("Length"))
		{
			typeNames = new String[6];
			typeNames[0] = "centimeter";
			typeNames[1] = "foot";
			typeNames[2] = "inch";
			typeNames[3] = "meter";
			typeNames[4] = "millimeter";
			typeNames[5] = "yard";
		}

		if (groupName.equals("Weight"))
		{
			typeNames = new String[4];
			typeNames[0] = "gram";
			typeNames[1] = "kilogram";
			typeNames[2] = "ounce";
			typeNames[3] = "pound";
		}

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(
			this, android.R.layout.simple_spinner_item, typeNames);

		typeAdapter.setDropDownViewResource
			(android.R.layout.simple_spinner_dropdown_item);
		// The spinner now holds a new adapter, so the stored unit selection is applied afresh
		// below.
		typeSpinner.setAdapter(typeAdapter);

		try
		{
			// One stored index, convert_type, serves both groups: 5 means yard in Length but is
			// past the end of the four weight units, so typeNames[5] throws and the catch falls
			// back to index 0, gram.
			typeSpinner.setSelection(prefs.getInt("convert_type", 0), true);
			type = typeNames[prefs.getInt("convert_type", 0)].toString();
		}
		catch (Exception e)
		{
			// Stored selection is out of range for this group
			typeSpinner.setSelection(0, true);
			type = typeNames[0].toString();
		}
	}

	/** Converts the entered value into every unit of the current group. */
	void updateResults()
	{
		// An empty field returns early and leaves the previous list on screen instead of clearing
		// it.
		if (valueEdit.getText().toString().equals(""))
			return;

		double value;
		try
		{
			value = Double.parseDouble(valueEdit.getText().toString());
		}
		catch (NumberFormatException e)
		{
			// A partial entry such as "." or "-" also leaves the previous list in place.
			return;
		}

		// Length and Weight are tested separately; inside a group, the branch for the current type
		// fills resultValues in the same order as resultLabels.
		if (group.equals("Length"))
		{
			resultLabels = new String[6];
			resultLabels[0] = "centimeter";
			resultLabels[1] = "foot";
			resultLabels[2] = "inch";
			resultLabels[3] = "meter";
			resultLabels[4] = "millimeter";
			resultLabels[5] = "yard";

			// Each branch multiplies the typed value by the factor from its unit to each target
			// unit; the entry for the unit itself keeps the value unrounded.
			if (type.equals("centimeter"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(value);
				resultValues[1] = String.valueOf(roundTo6(0.0328084 * value));
				resultValues[2] = String.valueOf(roundTo6(0.3937008 * value));
				resultValues[3] = String.valueOf(roundTo6(0.01 * value));
				resultValues[4] = String.valueOf(roundTo6(10.0 * value));
				resultValues[5] = String.valueOf(roundTo6(0.0109361 * value));
			}

			if (type.equals("foot"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(roundTo6(30.48 * value));
				resultValues[1] = String.valueOf(value);
				resultValues[2] = String.valueOf(roundTo6(12.0 * value));
				resultValues[3] = String.valueOf(roundTo6(0.3048 * value));
				resultValues[4] = String.valueOf(roundTo6(304.8 * value));
				resultValues[5] = String.valueOf(roundTo6(0.3333333 * value));
			}

			// With inch and 3: centimeter is 2.54 × 3 = 7.62, foot is 0.0833333 × 3 = 0.2499999
			// rounded to 0.25, and yard is 0.0277778 × 3 = 0.0833334 rounded to 0.083333.
			if (type.equals("inch"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(roundTo6(2.54 * value));
				resultValues[1] = String.valueOf(roundTo6(0.0833333 * value));
				resultValues[2] = String.valueOf(value);
				resultValues[3] = String.valueOf(roundTo6(0.0254 * value));
				resultValues[4] = String.valueOf(roundTo6(25.4 * value));
				resultValues[5] = String.valueOf(roundTo6(0.0277778 * value));
			}

			if (type.equals("meter"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(roundTo6(100.0 * value));
				resultValues[1] = String.valueOf(roundTo6(3.2808399 * value));
				resultValues[2] = String.valueOf(roundTo6(39.3700787 * value));
				resultValues[3] = String.valueOf(value);
				resultValues[4] = String.valueOf(roundTo6(1000.0 * value));
				resultValues[5] = String.valueOf(roundTo6(1.0936133 * value));
			}

			if (type.equals("millimeter"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(roundTo6(0.1 * value));
				resultValues[1] = String.valueOf(roundTo6(0.0032808 * value));
				resultValues[2] = String.valueOf(roundTo6(0.0393701 * value));
				resultValues[3] = String.valueOf(roundTo6(0.001 * value));
				resultValues[4] = String.valueOf(value);
				resultValues[5] = String.valueOf(roundTo6(0.0010936 * value));
			}

			if (type.equals("yard"))
			{
				resultValues = new String[6];
				resultValues[0] = String.valueOf(roundTo6(91.44 * value));
				resultValues[1] = String.valueOf(roundTo6(3.0 * value));
				resultValues[2] = String.valueOf(roundTo6(36.0 * value));
				resultValues[3] = String.valueOf(roundTo6(0.9144 * value));
				resultValues[4] = String.valueOf(roundTo6(914.4 * value));
				resultValues[5] = String.valueOf(value);
			}
		}

		if (group.equals("Weight"))
		{
			resultLabels = new String[4];
			resultLabels[0] = "gram";
			resultLabels[1] = "kilogram";
			resultLabels[2] = "ounce";
			resultLabels[3] = "pound";

			if (type.equals("gram"))
			{
				resultValues = new String[4];
				resultValues[0] = String.valueOf(value);
				resultValues[1] = String.valueOf(roundTo6(0.001 * value));
				resultValues[2] = String.valueOf(roundTo6(0.035274 * value));
				resultValues[3] = String.valueOf(roundTo6(0.0022046 * value));
			}

			if (type.equals("kilogram"))
			{
				resultValues = new String[4];
				resultValues[0] = String.valueOf(roundTo6(1000.0 * value));
				resultValues[1] = String.valueOf(value);
				resultValues[2] = String.valueOf(roundTo6(35.2739619 * value));
				resultValues[3] = String.valueOf(roundTo6(2.2046226 * value));
			}

			// The ounce factors include 0.0625 for pound, so 16 ounces gives exactly 1.0 pound.
			if (type.equals("ounce"))
			{
				resultValues = new String[4];
				resultValues[0] = String.valueOf(roundTo6(28.3495231 * value));
				resultValues[1] = String.valueOf(roundTo6(0.0283495 * value));
				resultValues[2] = String.valueOf(value);
				resultValues[3] = String.valueOf(roundTo6(0.0625 * value));
			}

			if (type.equals("pound"))
			{
				resultValues = new String[4];
				resultValues[0] = String.valueOf(roundTo6(453.59237 * value));
				resultValues[1] = String.valueOf(roundTo6(0.4535924 * value));
				resultValues[2] = String.valueOf(roundTo6(16.0 * value));
				resultValues[3] = String.valueOf(value);
			}
		}

		// SimpleAdapter copies each map's col0 and col1 values into the sg_column0 and sg_column1
		// views of one convertlistviewrow row.
		String[] from = {"col0", "col1"};
		int[] to = {R.id.sg_column0, R.id.sg_column1};
		List<HashMap<String, String>> rows = new ArrayList<>();

		// Walks resultLabels and reads resultValues at the same index, so both arrays must have
		// the same length.
		for (int i = 0; i < resultLabels.length; i++)
		{
			HashMap<String, String> row = new HashMap<>();
			row.put("col0", "" + resultLabels[i]);
			row.put("col1", "" + resultValues[i]);
			rows.add(row);
		}

		SimpleAdapter resultAdapter = new SimpleAdapter(this, rows,
				R.layout.convertlistviewrow, from, to);
		// A fresh adapter replaces the old one on every update, so the list shows only the latest
		// conversion.
		resultList.setAdapter(resultAdapter);
	}

	private static double roundTo6(double d)
	{
		final int SIX_DP = 6;
		// new BigDecimal(d) keeps the exact binary value of the double, so a tie at the sixth
		// decimal place is judged on that exact value before half-even rounding.
		final BigDecimal b_d = new BigDecimal(d);

		// The result returns to a double, so String.valueOf drops trailing zeros, showing 0.250000
		// as 0.25, and writes values below 0.001 in E notation, such as 0.0005468 rounding to
		// 0.000547 and printing as 5.47E-4.
		return b_d.setScale(SIX_DP, BigDecimal.ROUND_HALF_EVEN).doubleValue();
	}
}
