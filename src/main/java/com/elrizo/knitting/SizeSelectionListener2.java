/*
 * Fills the size-guide table of a sizeguide activity whenever a spinner selection changes.
 * onItemSelected reads the current gender and size text from the activity's two spinners and
 * writes six two-entry String arrays on the activity, with index 0 as the inch row and index 1 as
 * the centimetre row. It then turns them into one map per row keyed col0 to col5 and binds those
 * to sizeListView through a SimpleAdapter. The arrays are shared state on the activity, so a
 * gender and size pair with no matching branch leaves the previous values in place, and the table
 * is rebuilt from them.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no state of its own; every call reads and writes fields of the activity passed to the
 * constructor.
 */
final class SizeSelectionListener2 implements OnItemSelectedListener {

	/*
	 * Parent class reference
	 */
	final sizeguide activity;

	/**
	 * Constructor
	 *
	 * @param	activity	The parent activity object
	 */
	SizeSelectionListener2(sizeguide activity) {
		// genderSpinner, sizeSpinner and sizeListView on this activity must be set before the
		// first selection event, because onItemSelected dereferences all three.
		this.activity = activity;
	}

	/*
	 * Define the values to use in for each field for each size
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// Both choices are read from the spinners, not from pos or id, so the outcome is the same
		// whichever spinner raised the event.
		String gender = activity.genderSpinner.getSelectedItem().toString();
		// Labels are matched by exact, case-sensitive text; a spinner label spelled any other way
		// matches no branch and leaves the arrays unchanged.
		String size = activity.sizeSpinner.getSelectedItem().toString();
		// Women take nine sizes from X-Small to 5X; the ifs are not chained with else, but since
		// the labels differ, at most one of them assigns.
		if (gender.equals("Women")) {
			// Every array built below has two entries: index 0 is the inch row and index 1 the
			// centimetre row.
			if (size.equals("X-Small")) {
				// hipSizes carries only the row labels " in" and "cm", so it fills the first
				// column and sets the row count used by the loop further down.
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "28\u201330", "71\u201376" };
				activity.sleeveSizes = new String[] { "27\u201327½", "68.5\u201370" };
				activity.neckSizes = new String[] { "16½", "42" };
				activity.inseamSizes = new String[] { "14\u201314½", "35.5\u201337" };
				activity.shoulderSizes = new String[] { "16½", "42" };
			}
			// Small moves to hyphenated ranges such as 32-34 in / 81-86 cm for length.
			if (size.equals("Small")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "32-34", "81-86" };
				activity.sleeveSizes = new String[] { "28-28½", "71-72.5" };
				activity.neckSizes = new String[] { "17", "43" };
				activity.inseamSizes = new String[] { "14½-15", "37-38" };
				activity.shoulderSizes = new String[] { "17", "43" };
			}
			// Medium keeps Small's shoulder value, 17 in / 43 cm, while the other measurements
			// grow.
			if (size.equals("Medium")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "36-38", "91.5-96.5" };
				activity.sleeveSizes = new String[] { "29-29½", "73.5-75" };
				activity.neckSizes = new String[] { "17¼", "43.5" };
				activity.inseamSizes = new String[] { "16-16½", "40.5-42" };
				activity.shoulderSizes = new String[] { "17", "43" };
			}
			if (size.equals("Large")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "40-42", "101.5-106.5" };
				activity.sleeveSizes = new String[] { "30-30½", "76-77.5" };
				activity.neckSizes = new String[] { "17½", "44.5" };
				activity.inseamSizes = new String[] { "17-17½", "43-44.5" };
				activity.shoulderSizes = new String[] { "17½", "44.5" };
			}
			if (size.equals("1X")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "44-46", "111.5-117" };
				activity.sleeveSizes = new String[] { "31-31½", "78.5-80" };
				activity.neckSizes = new String[] { "17¾", "45" };
				// 1X gives a single inseam value, 17½ in / 44.5 cm, where the smaller sizes give a
				// range.
				activity.inseamSizes = new String[] { "17½", "44.5" };
				activity.shoulderSizes = new String[] { "17½", "44.5" };
			}
			// 2X and 3X share the neck, inseam and shoulder values 18 in / 45.5 cm and differ only
			// in length and sleeve.
			if (size.equals("2X")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "48-50", "122-127" };
				activity.sleeveSizes = new String[] { "31½-32", "80-81.5" };
				activity.neckSizes = new String[] { "18", "45.5" };
				activity.inseamSizes = new String[] { "18", "45.5" };
				activity.shoulderSizes = new String[] { "18", "45.5" };
			}
			if (size.equals("3X")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "52-54", "132-137" };
				activity.sleeveSizes = new String[] { "32½-33", "82.5-84" };
				activity.neckSizes = new String[] { "18", "45.5" };
				activity.inseamSizes = new String[] { "18", "45.5" };
				activity.shoulderSizes = new String[] { "18", "45.5" };
			}
			if (size.equals("4X")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "56-58", "142-147" };
				// 4X repeats the 3X sleeve range, 32½-33 in / 82.5-84 cm.
				activity.sleeveSizes = new String[] { "32½-33", "82.5-84" };
				activity.neckSizes = new String[] { "18½", "47" };
				activity.inseamSizes = new String[] { "18½", "47" };
				activity.shoulderSizes = new String[] { "18½", "47" };
			}
			// 5X keeps the 4X neck, inseam and shoulder values of 18½ in / 47 cm.
			if (size.equals("5X")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "60-62", "152-158" };
				activity.sleeveSizes = new String[] { "33-33½", "84-85" };
				activity.neckSizes = new String[] { "18½", "47" };
				activity.inseamSizes = new String[] { "18½", "47" };
				activity.shoulderSizes = new String[] { "18½", "47" };
			}
		} else if (gender.equals("Men")) {
			// Men run from Small to XX-Large, so Men with X-Small or a plus label such as 1X
			// matches nothing, and the table is rebuilt from the earlier arrays.
			if (size.equals("Small")) {
				activity.hipSizes = new String[] { " in", "cm" };
				// Men values are ranges in both rows, except shoulder, which is a single figure
				// for each size.
				activity.lengthSizes = new String[] { "34-36", "86-91.5" };
				activity.sleeveSizes = new String[] { "32-32½", "81-82.5" };
				activity.neckSizes = new String[] { "25-25½", "63.5-64.5" };
				activity.inseamSizes = new String[] { "15½-16", "39.5-40.5" };
				activity.shoulderSizes = new String[] { "18", "45.5" };
			}
			if (size.equals("Medium")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "38-40", "96.5-101.5" };
				activity.sleeveSizes = new String[] { "33-33½", "83.5-85" };
				activity.neckSizes = new String[] { "26½-26¾", "67.5-68" };
				activity.inseamSizes = new String[] { "16½-17", "42-43" };
				activity.shoulderSizes = new String[] { "18½", "47" };
			}
			if (size.equals("Large")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "42-44", "106.5-111.5" };
				activity.sleeveSizes = new String[] { "34-34½", "86.5-87.5" };
				activity.neckSizes = new String[] { "27-27¼", "68.5-69" };
				activity.inseamSizes = new String[] { "17½-18", "44.5-45.5" };
				activity.shoulderSizes = new String[] { "19½", "49.5" };
			}
			// X-Large and XX-Large exist only under Men; under Women these labels match no branch.
			if (size.equals("X-Large")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "46-48", "116.5-122" };
				activity.sleeveSizes = new String[] { "35-35½", "89-90" };
				activity.neckSizes = new String[] { "27½-27¾", "69.5-70.5" };
				activity.inseamSizes = new String[] { "18-18½", "45.5-47" };
				activity.shoulderSizes = new String[] { "20", "50.5" };
			}
			// XX-Large is the largest Men size, with shoulder 20½ in / 52 cm.
			if (size.equals("XX-Large")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "50-52", "127-132" };
				activity.sleeveSizes = new String[] { "36-36½", "91.5-92.5" };
				activity.neckSizes = new String[] { "28-28½", "71-72.5" };
				activity.inseamSizes = new String[] { "18½-19", "47-48" };
				activity.shoulderSizes = new String[] { "20½", "52" };
			}
		} else if (gender.equals("Baby")) {
			// Baby sizes are ages in months, and these five blocks are repeated value for value in
			// the final else branch.
			if (size.equals("3 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				// Baby and Child values are single figures rather than ranges, in both rows.
				activity.lengthSizes = new String[] { "16", "40.5" };
				activity.sleeveSizes = new String[] { "10½", "26.5" };
				activity.neckSizes = new String[] { "6", "15.5" };
				activity.inseamSizes = new String[] { "7¼", "18.5" };
				activity.shoulderSizes = new String[] { "6", "15.5" };
			}
			if (size.equals("6 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "17", "43" };
				activity.sleeveSizes = new String[] { "11½", "29" };
				activity.neckSizes = new String[] { "7", "17.5" };
				activity.inseamSizes = new String[] { "7¾", "19.5" };
				activity.shoulderSizes = new String[] { "6½", "16.5" };
			}
			if (size.equals("12 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "18", "45.5" };
				activity.sleeveSizes = new String[] { "12½", "31.5" };
				activity.neckSizes = new String[] { "7½", "19" };
				activity.inseamSizes = new String[] { "8¼", "21" };
				activity.shoulderSizes = new String[] { "7½", "19" };
			}
			if (size.equals("18 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "19", "48" };
				activity.sleeveSizes = new String[] { "14", "35.5" };
				activity.neckSizes = new String[] { "8", "20.5" };
				activity.inseamSizes = new String[] { "8½", "21.5" };
				activity.shoulderSizes = new String[] { "8", "20.5" };
			}
			if (size.equals("24 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "20", "50.5" };
				activity.sleeveSizes = new String[] { "18", "45.5" };
				activity.neckSizes = new String[] { "8½", "21.5" };
				activity.inseamSizes = new String[] { "8¾", "22" };
				activity.shoulderSizes = new String[] { "8½", "21.5" };
			}
		} else if (gender.equals("Child")) {
			// Child sizes go from 2 to 16 years in two-year steps; 2 years shares sleeve, neck and
			// shoulder values with Baby 24 months.
			if (size.equals("2 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "21", "53" };
				activity.sleeveSizes = new String[] { "18", "45.5" };
				activity.neckSizes = new String[] { "8½", "21.5" };
				activity.inseamSizes = new String[] { "9¼", "23.5" };
				activity.shoulderSizes = new String[] { "8½", "21.5" };
			}
			if (size.equals("4 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "23", "58.5" };
				activity.sleeveSizes = new String[] { "19½", "49.5" };
				activity.neckSizes = new String[] { "9½", "24" };
				activity.inseamSizes = new String[] { "9¾", "25" };
				activity.shoulderSizes = new String[] { "10½", "26.5" };
			}
			if (size.equals("6 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "25", "63.5" };
				activity.sleeveSizes = new String[] { "20½", "52" };
				activity.neckSizes = new String[] { "10½", "26.5" };
				activity.inseamSizes = new String[] { "10¼", "26" };
				activity.shoulderSizes = new String[] { "11½", "29" };
			}
			if (size.equals("8 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "26½", "67" };
				activity.sleeveSizes = new String[] { "22", "56" };
				activity.neckSizes = new String[] { "12½", "31.5" };
				activity.inseamSizes = new String[] { "10¾", "27" };
				activity.shoulderSizes = new String[] { "12½", "31.5" };
			}
			if (size.equals("10 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "28", "71" };
				activity.sleeveSizes = new String[] { "24", "61" };
				activity.neckSizes = new String[] { "14", "35.5" };
				activity.inseamSizes = new String[] { "11¼", "28.5" };
				activity.shoulderSizes = new String[] { "13½", "34.5" };
			}
			if (size.equals("12 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "30", "76" };
				activity.sleeveSizes = new String[] { "26", "66" };
				activity.neckSizes = new String[] { "15", "38" };
				activity.inseamSizes = new String[] { "12", "30.5" };
				activity.shoulderSizes = new String[] { "15", "38" };
			}
			if (size.equals("14 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "31½", "80" };
				activity.sleeveSizes = new String[] { "27", "68.5" };
				activity.neckSizes = new String[] { "15½", "39.5" };
				activity.inseamSizes = new String[] { "12¼", "31" };
				activity.shoulderSizes = new String[] { "16", "40.5" };
			}
			if (size.equals("16 years")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "32½", "82.5" };
				activity.sleeveSizes = new String[] { "28", "71" };
				activity.neckSizes = new String[] { "16", "40.5" };
				activity.inseamSizes = new String[] { "13", "33" };
				activity.shoulderSizes = new String[] { "16½", "42" };
			}
		} else {
			// Any gender label other than Women, Men, Baby or Child lands here and gets the Baby
			// month table; with a year or adult size label nothing assigns.
			if (size.equals("3 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "16", "40.5" };
				activity.sleeveSizes = new String[] { "10½", "26.5" };
				activity.neckSizes = new String[] { "6", "15.5" };
				activity.inseamSizes = new String[] { "7¼", "18.5" };
				activity.shoulderSizes = new String[] { "6", "15.5" };
			}
			// Each block here matches its Baby counterpart exactly, so a change to one table has
			// to be copied to the other to keep them alike.
			if (size.equals("6 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "17", "43" };
				activity.sleeveSizes = new String[] { "11½", "29" };
				activity.neckSizes = new String[] { "7", "17.5" };
				activity.inseamSizes = new String[] { "7¾", "19.5" };
				activity.shoulderSizes = new String[] { "6½", "16.5" };
			}
			if (size.equals("12 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "18", "45.5" };
				activity.sleeveSizes = new String[] { "12½", "31.5" };
				activity.neckSizes = new String[] { "7½", "19" };
				activity.inseamSizes = new String[] { "8¼", "21" };
				activity.shoulderSizes = new String[] { "7½", "19" };
			}
			if (size.equals("18 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "19", "48" };
				activity.sleeveSizes = new String[] { "14", "35.5" };
				activity.neckSizes = new String[] { "8", "20.5" };
				activity.inseamSizes = new String[] { "8½", "21.5" };
				activity.shoulderSizes = new String[] { "8", "20.5" };
			}
			if (size.equals("24 months")) {
				activity.hipSizes = new String[] { " in", "cm" };
				activity.lengthSizes = new String[] { "20", "50.5" };
				activity.sleeveSizes = new String[] { "18", "45.5" };
				activity.neckSizes = new String[] { "8½", "21.5" };
				activity.inseamSizes = new String[] { "8¾", "22" };
				activity.shoulderSizes = new String[] { "8½", "21.5" };
			}
		}

		/*
		 * The following is a common method for each size and gender, to populate the table.
		 * First create a definition of six column names.
		 */
		String[] columns = { "col0", "col1", "col2", "col3", "col4", "col5" };

		/*
		 * Then define the view ids that the columns, from 0 to 5, map to
		 */
		int[] field_ids = { R.id.sg_column0, R.id.sg_column1, R.id.sg_column2, R.id.sg_column3, R.id.sg_column4, R.id.sg_column5 };

		/*
		 * Finally populate the table from the selected size values
		 */
		List<HashMap<String, String>> content = new ArrayList<HashMap<String, String>>();
		// One row per entry of hipSizes, so two rows; each other array must have at least as many
		// entries, or the indexing throws ArrayIndexOutOfBoundsException. For Women Medium, row 0
		// is ( in, 36-38, 29-29½, 17¼, 16-16½, 17) and row 1 is (cm, 91.5-96.5, 73.5-75, 43.5,
		// 40.5-42, 43).
		for (int i = 0; i < activity.hipSizes.length; i++) {
			// A new map per row, because the list holds each map by reference.
			HashMap<String, String> table_line = new HashMap<String, String>();
			// SimpleAdapter binds columns[k] to the view with id field_ids[k], so the key order
			// fixes which view shows labels, length, sleeve, neck, inseam and shoulder; prefixing
			// with "" makes a null entry show as the text null.
			table_line.put(columns[0], "" + activity.hipSizes[i]);
			table_line.put(columns[1], "" + activity.lengthSizes[i]);
			table_line.put(columns[2], "" + activity.sleeveSizes[i]);
			table_line.put(columns[3], "" + activity.neckSizes[i]);
			table_line.put(columns[4], "" + activity.inseamSizes[i]);
			table_line.put(columns[5], "" + activity.shoulderSizes[i]);
			// Rows are appended in array order, placing inches above centimetres; the adapter
			// built from this list then replaces whatever adapter sizeListView had, so each
			// selection redraws the whole table.
			content.add(table_line);
		}

		/*
		 * Build the adapter for mapping the ListView
		 */
		SimpleAdapter adapter = new SimpleAdapter(activity, content, R.layout.sizeguidelistviewrow, columns, field_ids);

		/*
		 * Finally attach the adapter to the ListView
		 */
		activity.sizeListView.setAdapter(adapter);
	}

	/**
	 * Does nothing: when the selection is cleared, sizeListView keeps its last adapter and rows.
	 */
	public void onNothingSelected(AdapterView<?> parent) {}
}
