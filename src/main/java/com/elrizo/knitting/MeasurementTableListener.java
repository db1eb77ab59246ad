/*
 * Fills the gloves size table from the gender and size spinners on each selection event, ignoring
 * which view, position or id fired it. A first pass matches the chosen gender and size text and
 * replaces four parallel arrays on the activity. A second pass turns those arrays into one row per
 * entry of manSizes and binds the rows to sizeGuideList through a SimpleAdapter. The size names
 * tested here are the ones SizeSpinnerListener puts into the size spinner.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MeasurementTableListener implements AdapterView.OnItemSelectedListener {

	final gloves activity;

	MeasurementTableListener(final gloves gloves1) {
		this.activity = gloves1;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

		/* Woman's sizes */
		if (activity.genderSpinner.getSelectedItem().toString().equals("Woman")) {
			if (activity.sizeSpinner.getSelectedItem().toString().equals("XS")) {
				// manSizes is the unit column: row 0 inches, row 1 centimetres, row 2 EU size; the
				// other three arrays hold the values for those rows, with empty text in the EU row
				// of the last two.
				activity.manSizes = new String[] { " in", "cm", "EU" };
				// For Woman XS the rows come out as in 6 6 2, cm 15 16 5, and EU 6 with the last
				// two cells blank.
				activity.childMeasures = new String[] { "6", "15", "6" };
				activity.womanMeasures = new String[] { "6", "16", "" };
				activity.manMeasures = new String[] { "2", "5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("S")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "6.5", "16.5", "7" };
				activity.womanMeasures = new String[] { "6.5", "17", "" };
				activity.manMeasures = new String[] { "2.25", "5.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("M")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "7", "18", "8" };
				activity.womanMeasures = new String[] { "7", "18", "" };
				activity.manMeasures = new String[] { "2.5", "6.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("M/L")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "7.5", "19", "9" };
				activity.womanMeasures = new String[] { "7.5", "19", "" };
				activity.manMeasures = new String[] { "2.75", "7", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("L")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "8", "20", "10" };
				activity.womanMeasures = new String[] { "8", "20.5", "" };
				activity.manMeasures = new String[] { "3", "7.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("XL")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "8.5", "23", "11" };
				activity.womanMeasures = new String[] { "8.5", "21.5", "" };
				activity.manMeasures = new String[] { "3.25", "8", "" };
			}
		}

		/* Man's sizes */
		else if (activity.genderSpinner.getSelectedItem().toString().equals("Man")) {
			// The Man table runs XS to XXL with no M/L, and its first value column holds ranges
			// such as 7.5 - 8 from size S up.
			if (activity.sizeSpinner.getSelectedItem().toString().equals("XS")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "7", "18", "6" };
				activity.womanMeasures = new String[] { "6", "16", "" };
				activity.manMeasures = new String[] { "2", "5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("S")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				// Ranges stay as plain text; the adapter shows them exactly as written.
				activity.childMeasures = new String[] { "7.5 - 8", "20", "7" };
				activity.womanMeasures = new String[] { "6.5", "17", "" };
				activity.manMeasures = new String[] { "2.25", "5.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("M")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "8.5 - 9", "23", "8" };
				activity.womanMeasures = new String[] { "7", "18", "" };
				activity.manMeasures = new String[] { "2.5", "6.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("L")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "9.5 - 10", "25", "9" };
				activity.womanMeasures = new String[] { "7.5", "19", "" };
				activity.manMeasures = new String[] { "2.75", "7", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("XL")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "10.5 - 11", "28", "10" };
				activity.womanMeasures = new String[] { "8", "20.5", "" };
				activity.manMeasures = new String[] { "3", "7.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("XXL")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "11.5 - 12", "30", "11" };
				activity.womanMeasures = new String[] { "8.5", "21.5", "" };
				activity.manMeasures = new String[] { "3.25", "8", "" };
			}
		}

		/* Child's sizes */
		else if (activity.genderSpinner.getSelectedItem().toString().equals("Child")) {
			// Child size names include the age range and must equal the childSizes strings set in
			// SizeSpinnerListener character for character, or no row values change.
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Small 3-5 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "4.5", "11.5", "4" };
				activity.womanMeasures = new String[] { "4.5", "11.5", "" };
				activity.manMeasures = new String[] { "1.5", "3.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Medium 6-8 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "5", "12.75", "6" };
				activity.womanMeasures = new String[] { "5", "12.75", "" };
				activity.manMeasures = new String[] { "1.6", "4", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Large 8-10 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "5.5", "14", "8" };
				activity.womanMeasures = new String[] { "5.5", "14", "" };
				activity.manMeasures = new String[] { "1.75", "4.5", "" };
			}
		}

		/* any other category uses the child table */
		else {
			// These rows repeat the Child table, so a gender value outside the three names still
			// fills from the same three sizes that SizeSpinnerListener offers in its last branch.
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Small 3-5 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "4.5", "11.5", "4" };
				activity.womanMeasures = new String[] { "4.5", "11.5", "" };
				activity.manMeasures = new String[] { "1.5", "3.5", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Medium 6-8 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "5", "12.75", "6" };
				activity.womanMeasures = new String[] { "5", "12.75", "" };
				activity.manMeasures = new String[] { "1.6", "4", "" };
			}
			if (activity.sizeSpinner.getSelectedItem().toString().equals("Large 8-10 years")) {
				activity.manSizes = new String[] { " in", "cm", "EU" };
				activity.childMeasures = new String[] { "5.5", "14", "8" };
				activity.womanMeasures = new String[] { "5.5", "14", "" };
				activity.manMeasures = new String[] { "1.75", "4.5", "" };
			}
		}

		/* make list */
		final String[] from = { "col0", "col1", "col2", "col3" };

		// from and to pair by index: the value stored under col0 lands in sg_column0, and so on
		// through col3.
		final int[] to = { R.id.sg_column0, R.id.sg_column1, R.id.sg_column2, R.id.sg_column3 };

		final List<Map<String, ?>> thelist = new ArrayList<Map<String, ?>>();
		Map<String, String> entry = null;

		// The loop length comes from manSizes, so the other three arrays need at least as many
		// entries; every branch sets all four to length 3, which gives three rows.
		for (int index = 0; index < activity.manSizes.length; index++) {
			entry = new HashMap<String, String>();
			entry.put("col0", "" + activity.manSizes[index]);
			entry.put("col1", "" + activity.childMeasures[index]);
			entry.put("col2", "" + activity.womanMeasures[index]);
			entry.put("col3", "" + activity.manMeasures[index]);

			thelist.add(entry);
		}

		// A new adapter is built on each selection, so the list is replaced rather than updated in
		// place.
		final SimpleAdapter fillmaps = new SimpleAdapter(activity, thelist, R.layout.gloveslistviewrow, from, to);
		activity.sizeGuideList.setAdapter(fillmaps);
	}

	/**
	 * With nothing selected the table keeps its last contents.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}

}
