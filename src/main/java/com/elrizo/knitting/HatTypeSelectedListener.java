/*
 * Reacts to a gender choice on the hats screen by loading the matching size labels into the size
 * spinner and setting the two column titles. The labels written into babySizes are the exact
 * strings HatSizeSelectedListener compares to choose its measurements, so the two listeners must
 * be edited together.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class HatTypeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final hats owner;

	HatTypeSelectedListener(hats owner) {
		this.owner = owner;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		if(this.owner.genderSpinner.getSelectedItem().toString().equals("Woman")) {
			// The title pair is the same in every branch; only the size list differs.
			this.owner.childSizes = new String[2];
			this.owner.childSizes[0] = "Head Circumference";
			this.owner.childSizes[1] = "Hat Height";
			this.owner.babySizes = new String[1];
			// Woman and Man both offer a single size, Adult.
			this.owner.babySizes[0] = "Adult";
		} else if(this.owner.genderSpinner.getSelectedItem().toString().equals("Man")) {
			this.owner.childSizes = new String[2];
			this.owner.childSizes[0] = "Head Circumference";
			this.owner.childSizes[1] = "Hat Height";
			this.owner.babySizes = new String[1];
			this.owner.babySizes[0] = "Adult";
		} else if(this.owner.genderSpinner.getSelectedItem().toString().equals("Child")) {
			this.owner.childSizes = new String[2];
			this.owner.childSizes[0] = "Head Circumference";
			this.owner.childSizes[1] = "Hat Height";
			this.owner.babySizes = new String[3];
			this.owner.babySizes[0] = "12 months to 3 years";
			this.owner.babySizes[1] = "3 to 10 years";
			this.owner.babySizes[2] = "10 to 18 years";
		} else {
			// Any other selection is treated as "Baby"
			this.owner.genderSpinner.getSelectedItem().toString().equals("Baby");
			this.owner.childSizes = new String[2];
			this.owner.childSizes[0] = "Head Circumference";
			this.owner.childSizes[1] = "Hat Height";
			// Seven baby sizes, from Preemie (1-2 lbs) to 6 to 12 months, in the order they appear
			// in the spinner.
			this.owner.babySizes = new String[7];
			this.owner.babySizes[0] = "Preemie (1-2 lbs)";
			this.owner.babySizes[1] = "Preemie (3-4 lbs)";
			this.owner.babySizes[2] = "Preemie (4-5 lbs)";
			this.owner.babySizes[3] = "Preemie (5.5-6 lbs)";
			this.owner.babySizes[4] = "Newborn";
			this.owner.babySizes[5] = "3 to 6 months";
			this.owner.babySizes[6] = "6 to 12 months";
		}

		// Setting a new adapter replaces the size spinner's choices with this gender's sizes.
		ArrayAdapter adapter = new ArrayAdapter(this.owner, android.R.layout.simple_spinner_item, this.owner.babySizes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.owner.sizeSpinner.setAdapter(adapter);
		// Titles are read from childSizes after the branch, so every branch must fill both
		// entries.
		this.owner.firstTitle.setText(this.owner.childSizes[0]);
		this.owner.secondTitle.setText(this.owner.childSizes[1]);
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
