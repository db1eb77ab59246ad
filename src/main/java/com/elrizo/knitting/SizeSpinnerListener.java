/*
 * Rebuilds the gloves screen's size choices and column titles on each selection event, going by
 * the gender spinner's text rather than the event's position. Woman and Man each get six adult
 * sizes, and any other value gets three child sizes; these are the names MeasurementTableListener
 * compares against. The size spinner then gets a fresh adapter, and the three title views show
 * womanSizes.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class SizeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final gloves activity;

	SizeSpinnerListener(final gloves gloves1) {
		this.activity = gloves1;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View v, final int position, final long id) {

		// The three titles are the same in every branch; only childSizes differs.
		if (activity.genderSpinner.getSelectedItem().toString().equals("Woman")) {
			activity.womanSizes = new String[3];
			activity.womanSizes[0] = "Palm Circumference";
			activity.womanSizes[1] = "Palm to Finger";
			activity.womanSizes[2] = "Thumb";
			activity.childSizes = new String[6];
			activity.childSizes[0] = "XS";
			activity.childSizes[1] = "S";
			activity.childSizes[2] = "M";
			activity.childSizes[3] = "M/L";
			activity.childSizes[4] = "L";
			activity.childSizes[5] = "XL";
		} else if (activity.genderSpinner.getSelectedItem().toString().equals("Man")) {
			activity.womanSizes = new String[3];
			activity.womanSizes[0] = "Palm Circumference";
			activity.womanSizes[1] = "Palm to Finger";
			activity.womanSizes[2] = "Thumb";
			activity.childSizes = new String[6];
			activity.childSizes[0] = "XS";
			activity.childSizes[1] = "S";
			activity.childSizes[2] = "M";
			// Man drops M/L and adds XXL, matching the Man table in MeasurementTableListener.
			activity.childSizes[3] = "L";
			activity.childSizes[4] = "XL";
			activity.childSizes[5] = "XXL";
		} else {
			activity.genderSpinner.getSelectedItem().toString().equals("Child");
			activity.womanSizes = new String[3];
			activity.womanSizes[0] = "Palm Circumference";
			activity.womanSizes[1] = "Palm to Finger";
			activity.womanSizes[2] = "Thumb";
			activity.childSizes = new String[3];
			activity.childSizes[0] = "Small 3-5 years";
			activity.childSizes[1] = "Medium 6-8 years";
			activity.childSizes[2] = "Large 8-10 years";
		}

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, activity.childSizes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// A new adapter replaces whatever size list the spinner showed before.
		activity.sizeSpinner.setAdapter(adapter);

		activity.firstTitle.setText(activity.womanSizes[0]);
		activity.secondTitle.setText(activity.womanSizes[1]);
		activity.thirdTitle.setText(activity.womanSizes[2]);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> arg0) {
	}

}
