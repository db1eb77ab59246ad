/*
 * Builds the hat size guide for the current gender and size spinner choices. A chain of branches
 * fills three parallel two-element arrays on hats: unit labels, then two columns of measurements,
 * one element per unit. These become two table rows, inches and centimetres, fed through a
 * SimpleAdapter into sizeGuideList. The size strings compared here must match exactly the labels
 * HatTypeSelectedListener loads into the size spinner.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

final class HatSizeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final hats owner;

	HatSizeSelectedListener(hats owner) {
		this.owner = owner;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Adult is the only size HatTypeSelectedListener offers for Woman and Man, so each of
		// those branches checks just that label.
		if(this.owner.genderSpinner.getSelectedItem().toString().equals("Woman")) {
			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Adult")) {
				// In each of the three arrays index 0 is the inch row and index 1 the centimetre
				// row.
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"22.5", "57"};
				this.owner.extraSizes = new String[]{"11", "28"};
			}
		} else if(this.owner.genderSpinner.getSelectedItem().toString().equals("Man")) {
			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Adult")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				// Ranges are kept as text, since the values are only displayed and never parsed.
				this.owner.manSizes = new String[]{"22.5 - 24", "57 - 61"};
				this.owner.extraSizes = new String[]{"11.5", "29"};
			}
		} else if(this.owner.genderSpinner.getSelectedItem().toString().equals("Baby")) {
			// Baby sizes are tested with separate ifs rather than else-if; the labels differ, so
			// at most one assignment happens.
			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (1-2 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"9", "23"};
				this.owner.extraSizes = new String[]{"3.5", "9"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (3-4 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"11", "28"};
				this.owner.extraSizes = new String[]{"4", "10"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (4-5 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"12", "30"};
				this.owner.extraSizes = new String[]{"4.5", "11"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (5.5-6 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"13", "33"};
				this.owner.extraSizes = new String[]{"5", "12.5"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Newborn")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"14", "35.5"};
				this.owner.extraSizes = new String[]{"6", "15"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("3 to 6 months")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"17", "43"};
				this.owner.extraSizes = new String[]{"7", "17.5"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("6 to 12 months")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"18", "45.5"};
				this.owner.extraSizes = new String[]{"7.5", "19"};
			}
		} else if(this.owner.genderSpinner.getSelectedItem().toString().equals("Child")) {
			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("12 months to 3 years")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"19", "48"};
				this.owner.extraSizes = new String[]{"8", "20"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("3 to 10 years")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"20", "50"};
				this.owner.extraSizes = new String[]{"8.5", "21.5"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("10 to 18 years")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"21", "53"};
				this.owner.extraSizes = new String[]{"10", "25.5"};
			}
		} else {
			// Any other gender label uses the same table as Baby.
			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (1-2 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"9", "23"};
				this.owner.extraSizes = new String[]{"3.5", "9"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (3-4 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"11", "28"};
				this.owner.extraSizes = new String[]{"4", "10"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (4-5 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"12", "30"};
				this.owner.extraSizes = new String[]{"4.5", "11"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Preemie (5.5-6 lbs)")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"13", "33"};
				this.owner.extraSizes = new String[]{"5", "12.5"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("Newborn")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"14", "35.5"};
				this.owner.extraSizes = new String[]{"6", "15"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("3 to 6 months")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"17", "43"};
				this.owner.extraSizes = new String[]{"7", "17.5"};
			}

			if(this.owner.sizeSpinner.getSelectedItem().toString().equals("6 to 12 months")) {
				this.owner.womanSizes = new String[]{" in", "cm"};
				this.owner.manSizes = new String[]{"18", "45.5"};
				this.owner.extraSizes = new String[]{"7.5", "19"};
			}
		}

		// If no size label matched above, the three arrays keep whatever they held from the
		// previous selection.
		String[] itemKeys = new String[]{"col0", "col1", "col2"};
		int[] reusableViews = new int[]{R.id.sg_column0, R.id.sg_column1, R.id.sg_column2};
		ArrayList items = new ArrayList();
		int i = 0;
		// The loop runs womanSizes.length times and indexes the other two arrays with the same i,
		// so all three must have equal length; every branch uses two.
		while(true) {
			if(i >= this.owner.womanSizes.length) {
				break;
			}

			HashMap row = new HashMap();
			// col0 to col2 go to sg_column0 to sg_column2 in order; for Man/Adult the rows are "
			// in | 22.5 - 24 | 11.5" and "cm | 57 - 61 | 29".
			row.put("col0", new StringBuilder(String.valueOf(this.owner.womanSizes[i])).toString());
			row.put("col1", new StringBuilder(String.valueOf(this.owner.manSizes[i])).toString());
			row.put("col2", new StringBuilder(String.valueOf(this.owner.extraSizes[i])).toString());
			items.add(row);
			++i;
		}

		// A fresh adapter is set on each selection, replacing the previous table.
		SimpleAdapter adapter = new SimpleAdapter(this.owner, items, R.layout.hatslistviewrow, itemKeys, reusableViews);
		this.owner.sizeGuideList.setAdapter(adapter);
	}

	/**
	 * Keeps the current table when the spinner reports no selection.
	 */
	public final void onNothingSelected(AdapterView parent) {
	}
}
