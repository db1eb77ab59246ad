/*
 * Narrows woolsubcalc's substitute-unit spinner to units of the same kind as the required unit. If
 * a length (Feet, Yards, Metres) is chosen, only lengths can be substituted; otherwise only
 * weights (Ounces, Grams). Each change builds a new array and adapter and stores the array in
 * woolsubcalc.substituteUnits.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class RequiredUnitSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final woolsubcalc owner;
	
	RequiredUnitSpinnerListener(woolsubcalc owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Ignore the first selection event
		if (owner.selectionCount <= 0)
		{
			// selectionCount starts at 0 in woolsubcalc, so the first event only raises it to 1
			// and keeps the five-unit substitute list set in onCreate.
			owner.selectionCount++;
			return;
		}

		// The match is on the exact text of the entries set in woolsubcalc.onCreate, so renaming a
		// unit there moves it into the weight branch.
		if (owner.requiredUnitSpinner.getSelectedItem().toString().equals("Yards")
				|| owner.requiredUnitSpinner.getSelectedItem().toString().equals("Feet")
				|| owner.requiredUnitSpinner.getSelectedItem().toString().equals("Metres"))
		{
			owner.substituteUnits = new String[3];
			owner.substituteUnits[0] = "Feet";
			owner.substituteUnits[1] = "Yards";
			owner.substituteUnits[2] = "Metres";

			// Populate the spinner with the new units for length
			ArrayAdapter<String> substituteUnitSpinnerAdapter = new ArrayAdapter<>(owner,
					android.R.layout.simple_spinner_item, owner.substituteUnits);
			substituteUnitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			owner.substituteUnitSpinner.setAdapter(substituteUnitSpinnerAdapter);
		}
		else
		{
			owner.substituteUnits = new String[2];
			owner.substituteUnits[0] = "Ounces";
			owner.substituteUnits[1] = "Grams";

			// Populate the spinner with the new units for weight
			ArrayAdapter<String> substituteUnitSpinnerAdapter = new ArrayAdapter<>(owner,
					android.R.layout.simple_spinner_item, owner.substituteUnits);
			substituteUnitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			owner.substituteUnitSpinner.setAdapter(substituteUnitSpinnerAdapter);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
