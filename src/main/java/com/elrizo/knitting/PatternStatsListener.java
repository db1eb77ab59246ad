/*
 * Builds a statistics dialog for the patterns table when its view is clicked. It first reads the
 * total row count and the oldest and newest datecreated values. Then, for eight columns in a fixed
 * order, it builds one count query per value or range in one list and a matching label in a second
 * list. A final loop runs each query through the activity's shared cursor field and adds a section
 * heading whenever a Not Set label starts a new column. The resulting text is shown in an
 * AlertDialog with an OK button.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Listener that builds and shows the pattern statistics dialog.
 */
final class PatternStatsListener implements View.OnClickListener {

	/** Handle to the main activity */
	final main activity;

	/**
	 * Create a new PatternStatsListener
	 * @param main handle to parent activity
	 */
	PatternStatsListener(final main main) {
		this.activity = main;
	}

	@Override
	public void onClick(final View arg0) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(
				this.activity.appContext);
		dialog.setTitle("Pattern Statistics");
		dialog.setCancelable(true);
		dialog.setIcon(R.drawable.ic_launcher);

		// The message starts with the total number of rows in patterns, cast from the long that
		// queryNumEntries returns.
		String msg = "Number of Patterns = "
				+ (int) DatabaseUtils.queryNumEntries(main.database, "patterns")
				+ "\n";

		// Gets the oldest creation date: rows whose datecreated is 0 or less are skipped, and the
		// earliest remaining row is read.
		this.activity.cursor = main.database
				.rawQuery(
						"SELECT * FROM patterns WHERE datecreated >0 ORDER BY datecreated ASC LIMIT 1",
						null);
		if (this.activity.cursor.moveToFirst()) {
			// The column index is looked up by name because the query selects every column with *.
			int columnIndex = this.activity.cursor
					.getColumnIndex("datecreated");
			final String dbdate = this.activity.cursor.getString(columnIndex);
			final SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// dateValue starts as the current time, so a datecreated string that does not match
			// yyyy-MM-dd HH:mm:ss shows the current date instead of throwing.
			Date dateValue = new Date();
			try {
				dateValue = sdf.parse(dbdate);
			} catch (final ParseException e) {
				;
			}
			// A value stored as yyyy-MM-dd HH:mm:ss is displayed day first, as dd/MM/yyyy.
			final SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
			msg = msg + "\nOldest\t\t" + sdf2.format(dateValue);
		}

		// The same steps sorted DESC give the newest date. Its trailing newline separates the
		// dates from the per-column sections.
		this.activity.cursor = main.database
				.rawQuery(
						"SELECT * FROM patterns WHERE datecreated >0 ORDER BY datecreated DESC LIMIT 1",
						null);
		if (this.activity.cursor.moveToFirst()) {
			int columnIndex = this.activity.cursor
					.getColumnIndex("datecreated");
			final String dbdate2 = this.activity.cursor.getString(columnIndex);
			final SimpleDateFormat sdf3 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date dateValue2 = new Date();
			try {
				dateValue2 = sdf3.parse(dbdate2);
			} catch (final ParseException e) {
				;
			}
			final SimpleDateFormat sdf4 = new SimpleDateFormat("dd/MM/yyyy");
			msg = msg + "\nNewest\t" + sdf4.format(dateValue2) + "\n";
		}
		String dbColumn = null;
		String[] dbCase = null;

		// statsQuery and statsName are parallel lists: label i describes the count from query i.
		// Every branch below must therefore add exactly one name for each query, because the final
		// loop reads both lists by the same index.
		final List<String> statsQuery = new ArrayList<String>();
		final List<String> statsName = new ArrayList<String>();
		// This order sets the order of the sections in the message, and the headings chosen by
		// lastTitle follow it.
		final List<String> dbColumnArray = new ArrayList<String>();
		dbColumnArray.add("gender");
		dbColumnArray.add("garment");
		dbColumnArray.add("wooltype");
		dbColumnArray.add("needles");
		dbColumnArray.add("qty");
		dbColumnArray.add("yarnlength");
		dbColumnArray.add("rate");
		dbColumnArray.add("patterntypeknit");
		// For each column, the if-chain first sets dbColumn to a comma-separated list of values.
		// Gender, garment, wooltype and needles read user lists from prefs, with built-in
		// defaults. Rate and patterntypeknit use fixed lists. Qty and yarnlength build ranges
		// instead.
		for (int c = 0; c < dbColumnArray.size(); c++) {
			if (dbColumnArray.get(c).equals("gender")) {
				dbColumn = main.prefs.getString("genders",
						",Baby,Child,Family,Home,Men,Pet,Woman");
			}
			if (dbColumnArray.get(c).equals("garment")) {
				dbColumn = main.prefs.getString("garments",
						",Afghan/Throw/Blanket,Bolero/Shrug,Cardigan,Doll/Toy,Dress,Home,"
								+ "Flower,Jacket,Jumper,Misc,Poncho,Shawl/Wrap,Tank/Vest,Top,Waistcoat,Winterwear");
			}
			if (dbColumnArray.get(c).equals("wooltype")) {
				dbColumn = main.prefs.getString("wools",
						",4Ply / Sport,Double / Lt"
								+ " Worsted,Aran / Fisherman,Chunky / Bulky,"
								+ "Extra Chunky / Extra Bulky");
			}
			if (dbColumnArray.get(c).equals("needles")) {
				dbColumn = main.prefs
						.getString(
								"needles",
								",2.0 mm | UK 14 | US 0,2.25 mm | UK 13 | US 1,2.75 mm | UK 12 | US 2 | B,"
										+ "3 mm | UK 11 | US 2 | C,3.25 mm | UK 10 | US 3 | D,"
										+ "3.50 mm | UK 10 | US 4 | E,3.75 mm | UK  9 | US 5,"
										+ "4 mm | UK  8 | US 6 | F,4.5 mm | UK  7 | US 7 | G,"
										+ "5 mm | UK  6 | US 8 | H,5.5 mm | UK  5 | US 9 | I,"
										+ "6 mm | UK  4 | US 10 | J,6.5 mm | UK  3 | US 10.5,"
										+ "7 mm | UK  2 | US - | K,7.5 mm | UK  1 | US -,"
										+ "8 mm | UK  0 | US 11 | L,9 mm | UK 00 | US 13,"
										+ "10 mm | UK 000| US 15,12.5 mm | UK -- | US 17,"
										+ "13 mm | UK -- | US -,14 mm | UK -- | US 18,"
										+ "15.5 mm | UK -- | US 19,19 mm | UK -- | US 35,"
										+ "20 mm | UK -- | US -,25 mm | UK -- | US 50");
			}
			if (dbColumnArray.get(c).equals("rate")) {
				dbColumn = ",0,1,2,3,4,5";
			}
			if (dbColumnArray.get(c).equals("patterntypeknit")) {
				dbColumn = ",0,1,3";
			}

			// Gender, garment, wooltype, needles and rate take this branch. Patterntypeknit, qty
			// and yarnlength each have their own branch below.
			if (!dbColumnArray.get(c).equals("qty")
					&& !dbColumnArray.get(c).equals("patterntypeknit")
					&& !dbColumnArray.get(c).equals("yarnlength")) {
				// The leading comma makes split return an empty first item. For example,
				// ",0,1,2,3,4,5" gives "" followed by "0" to "5", seven items, and the empty item
				// becomes the Not Set entry. Trailing empty items are dropped by split.
				dbCase = dbColumn.split(",");
				final List<String> dbCaseList = new ArrayList<String>(
						Arrays.asList(dbCase));
				// Values are sorted with NaturalStringComparator before queries are built, so the
				// section lists them in that comparator's order.
				Collections.sort(dbCaseList, new NaturalStringComparator());
				for (int cc = 0; cc < dbCaseList.size(); cc++) {
					// Wooltype and needles match with LIKE '%value%', so a row counts toward every
					// value found inside its text. The empty value uses = instead, because LIKE
					// '%%' would match every row.
					if (dbColumnArray.get(c).equals("wooltype")
							|| dbColumnArray.get(c).equals("needles")) {
						if (dbCaseList.get(cc).equals("")) {
							statsQuery.add("SELECT count(*) FROM patterns WHERE "
									+ dbColumnArray.get(c).toString()
									+ " = '"
									+ dbCaseList.get(cc).replace("'", "''") + "'");
						} else {
							statsQuery
									.add("SELECT count(*) FROM patterns WHERE "
											+ dbColumnArray.get(c).toString()
											+ " LIKE '%"
											+ dbCaseList.get(cc)
													.replace("'", "''") + "%'");
						}
					} else {
						// Other columns count exact matches. Single quotes are doubled so that a
						// value containing an apostrophe stays inside the SQL string literal.
						statsQuery.add("SELECT count(*) FROM patterns WHERE "
								+ dbColumnArray.get(c).toString() + " = '"
								+ dbCaseList.get(cc).replace("'", "''") + "'");
					}
					// The empty value is labelled "Not Set" and ratings get " Stars" appended, as
					// in "4 Stars ". Any other value is shown as is.
					if (dbCaseList.get(cc).equals("")) {
						statsName.add("Not Set ");
					} else if (dbColumnArray.get(c).equals("rate")) {
						statsName.add(dbCaseList.get(cc) + " Stars ");
					} else {
						statsName.add(dbCaseList.get(cc) + " ");
					}
				}
			} else if (dbColumnArray.get(c).equals("patterntypeknit")) {
				// This list is not sorted because its labels depend on position. ",0,1,3" splits
				// into "", "0", "1", "3", so index 0 is Not Set and indices 1, 2 and 3 label
				// stored codes 0, 1 and 3 as crochet, knitting and machine. Each of the four items
				// gets exactly one name.
				dbCase = dbColumn.split(",");
				final List<String> dbCaseList = new ArrayList<String>(
						Arrays.asList(dbCase));
				for (int cc = 0; cc < dbCaseList.size(); cc++) {
					statsQuery
							.add("SELECT count(*) FROM patterns WHERE "
									+ dbColumnArray.get(c).toString()
									+ " = '"
									+ dbCaseList.get(cc).replace("'", "''")
									+ "'");
					if (dbCaseList.get(cc).equals("")) {
						statsName.add("Not Set ");
					} else {
						if (cc == 1) {
							statsName.add("Crochet Patterns ");
						}
						if (cc == 2) {
							statsName.add("Knitting Patterns ");
						}
						if (cc == 3) {
							statsName.add("Machine Patterns ");
						}
					}
				}
			} else if (dbColumnArray.get(c).equals("qty")) {
				// Qty gets 22 fixed queries and 22 names in the same order: not set, under 50,
				// nineteen ranges 50 wide up to 1000, then 1000 and over.
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty = '' OR qty = '0'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty < '50' AND qty > '0'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '50' AND qty < '100'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '100' AND qty < '150'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '150' AND qty < '200'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '200' AND qty < '250'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '250' AND qty < '300'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '300' AND qty < '350'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '350' AND qty < '400'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '400' AND qty < '450'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '450' AND qty < '500'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '500' AND qty < '550'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '550' AND qty < '600'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '600' AND qty < '650'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '650' AND qty < '700'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '700' AND qty < '750'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '750' AND qty < '800'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '800' AND qty < '850'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '850' AND qty < '900'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '900' AND qty < '950'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '950' AND qty < '1000'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE qty >= '1000'");

				// These names line up one to one with the 22 qty queries above. Adding or removing
				// a range means changing both lists.
				statsName.add("Not Set ");
				statsName.add("Less than 50 ");
				statsName.add("Between 50 & 100 ");
				statsName.add("Between 100 & 150 ");
				statsName.add("Between 150 & 200 ");
				statsName.add("Between 200 & 250 ");
				statsName.add("Between 250 & 300 ");
				statsName.add("Between 300 & 350 ");
				statsName.add("Between 350 & 400 ");
				statsName.add("Between 400 & 450 ");
				statsName.add("Between 450 & 500 ");
				statsName.add("Between 500 & 550 ");
				statsName.add("Between 550 & 600 ");
				statsName.add("Between 600 & 650 ");
				statsName.add("Between 650 & 700 ");
				statsName.add("Between 700 & 750 ");
				statsName.add("Between 750 & 800 ");
				statsName.add("Between 800 & 850 ");
				statsName.add("Between 850 & 900 ");
				statsName.add("Between 900 & 950 ");
				statsName.add("Between 950 & 1000 ");
				statsName.add("Greater than 1000 ");
			} else if (dbColumnArray.get(c).equals("yarnlength")) {
				// Yarnlength repeats the same 22 queries as qty, run against its own column.
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength = '' OR yarnlength = '0'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength < '50' AND yarnlength > '0'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '50' AND yarnlength < '100'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '100' AND yarnlength < '150'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '150' AND yarnlength < '200'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '200' AND yarnlength < '250'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '250' AND yarnlength < '300'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '300' AND yarnlength < '350'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '350' AND yarnlength < '400'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '400' AND yarnlength < '450'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '450' AND yarnlength < '500'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '500' AND yarnlength < '550'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '550' AND yarnlength < '600'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '600' AND yarnlength < '650'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '650' AND yarnlength < '700'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '700' AND yarnlength < '750'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '750' AND yarnlength < '800'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '800' AND yarnlength < '850'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '850' AND yarnlength < '900'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '900' AND yarnlength < '950'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '950' AND yarnlength < '1000'");
				statsQuery
						.add("SELECT count(*) FROM patterns WHERE yarnlength >= '1000'");

				// These are the same 22 names as for qty, again matched by index to the yarnlength
				// queries.
				statsName.add("Not Set ");
				statsName.add("Less than 50 ");
				statsName.add("Between 50 & 100 ");
				statsName.add("Between 100 & 150 ");
				statsName.add("Between 150 & 200 ");
				statsName.add("Between 200 & 250 ");
				statsName.add("Between 250 & 300 ");
				statsName.add("Between 300 & 350 ");
				statsName.add("Between 350 & 400 ");
				statsName.add("Between 400 & 450 ");
				statsName.add("Between 450 & 500 ");
				statsName.add("Between 500 & 550 ");
				statsName.add("Between 550 & 600 ");
				statsName.add("Between 600 & 650 ");
				statsName.add("Between 650 & 700 ");
				statsName.add("Between 700 & 750 ");
				statsName.add("Between 750 & 800 ");
				statsName.add("Between 800 & 850 ");
				statsName.add("Between 850 & 900 ");
				statsName.add("Between 900 & 950 ");
				statsName.add("Between 950 & 1000 ");
				statsName.add("Greater than 1000 ");
			}

		}

		// lastTitle counts the sections that already have a heading and goes up once per Not Set
		// entry. Each column therefore needs exactly one empty value. A preference list without a
		// leading comma would leave its section without a heading and push every later heading
		// onto the wrong section.
		int lastTitle = 0;
		for (int message = 0; message < statsQuery.size(); message++) {
			// Each query closes and replaces the activity's cursor, so only the last cursor is
			// left open after the loop.
			this.activity.cursor.close();
			this.activity.cursor = main.database.rawQuery(
					statsQuery.get(message), null);
			// Each column's section starts with its "Not Set" entry
			if (statsName.get(message).contains("Not Set")) {
				// The heading text is chosen by section index alone, in dbColumnArray order. Only
				// the first heading has no blank line before it.
				if (lastTitle == 0) {
					msg = msg + "\nGender";
				}
				if (lastTitle == 1) {
					msg = msg + "\n\nGarment";
				}
				if (lastTitle == 2) {
					msg = msg + "\n\nYarn";
				}
				if (lastTitle == 3) {
					msg = msg + "\n\nNeedles";
				}
				if (lastTitle == 4) {
					msg = msg + "\n\nYarn Weight";
				}
				if (lastTitle == 5) {
					msg = msg + "\n\nYarn Length";
				}
				if (lastTitle == 6) {
					msg = msg + "\n\nRatings";
				}
				if (lastTitle == 7) {
					msg = msg + "\n\nPattern Type";
				}
				lastTitle++;
			}
			// count(*) returns a single row, so the else branch covers only a query that returns
			// no row, which is shown as 0.
			if (this.activity.cursor.moveToFirst()) {
				msg = msg + "\n\t" + statsName.get(message) + " = "
						+ this.activity.cursor.getInt(0);
			} else {
				msg = msg + "\n\t" + statsName.get(message) + " = 0";
			}
		}
		dialog.setMessage(msg);
		// The OK button is given a StatsDialogCloseListener, which cancels the dialog when it is
		// pressed.
		dialog.setNegativeButton("OK", new StatsDialogCloseListener(this));

		// Create the dialog and display it
		final AlertDialog alert = dialog.create();
		alert.show();
	}
}
