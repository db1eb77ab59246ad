/*
 * Handles the choice made in the pattern dialog that PatternItemClickListener opens; item numbers
 * follow that list from Image Menu at 0 to Share Pattern at 7, and Cancel at 8 has no branch. It
 * relies on static state set by that click: grid.pendingPath for the pdf, and patterns.ids with
 * the activity's selectedPatternId for the database row. Several choices open a further dialog and
 * hand this object to the next listener, which reaches the activity through itemClick. Other
 * choices start activities directly.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

final class PatternMenuListener implements DialogInterface.OnClickListener {
	private final String patternName;
	final PatternItemClickListener itemClick;
	/**
	 * Row index into the static patterns lists, used to look up the id when locating the pattern.
	 */
	private final int position;
	/**
	 * Raw text from the clicked row; weight and length are only parsed for the yarn match.
	 */
	private final String yarn;
	private final String weight;
	private final String length;
	private final String needles;

	PatternMenuListener(final PatternItemClickListener itemClick, final String patternName, final int position, final String yarn,
			final String weight, final String length, final String needles) {
		this.itemClick = itemClick;
		this.patternName = patternName;
		this.position = position;
		this.yarn = yarn;
		this.weight = weight;
		this.length = length;
		this.needles = needles;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		if (item == 0) { // Image Menu

			final CharSequence[] menuItems2 = { "Zoom Image", "Rotate Image 180\u00b0", "Rotate Image 90\u00b0",
					"Flip Horizontally", "Flip Vertically", "Negative Invert", "Add Image from PDF Pattern",
					"Add Image from File Storage", "Add Image from Camera", "Delete Image", "Share Image", "Cancel" };

			// alertdialog
			final AlertDialog.Builder builder2 = new AlertDialog.Builder(itemClick.activity);
			builder2.setTitle(patternName);
			builder2.setItems(menuItems2, new ImageMenuListener(this));
			final AlertDialog alert2 = builder2.create();
			alert2.show();
		}

		/* open pdf */
		if (item == 1) {
			final File pdfFile = new File(grid.pendingPath);
			// Checking first gives a short toast for a missing pdf instead of handing a dead path
			// to a viewer.
			if (pdfFile.exists()) {
				final Uri path = Uri.fromFile(pdfFile);
				final Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
				pdfIntent.setDataAndType(path, "application/pdf");
				try {
					itemClick.activity.startActivity(pdfIntent);
				} catch (final ActivityNotFoundException e) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(itemClick.activity);
					builder.setTitle("No PDF Application Found");
					builder.setMessage("Download one from Android Market?");
					builder.setPositiveButton("Yes, Please", new PdfReaderDownloadListener(this));
					builder.setNegativeButton("No, Thanks", null);
					final AlertDialog alert = builder.create();
					alert.show();
				}
			} else {
				Toast.makeText(itemClick.activity, "Missing PDF pattern", Toast.LENGTH_SHORT).show();
			}
		}

		/* zoom */
		if (item == 2) {
			final Intent zoom = new Intent(itemClick.activity.getApplicationContext(), Zoom.class);
			itemClick.activity.startActivity(zoom);
		}

		/* delete */
		if (item == 3) {
			// The list dialog closes before the confirmation opens; files are only removed once
			// Delete reaches DeletePatternListener.
			dialog.dismiss();
			final AlertDialog.Builder builder = new AlertDialog.Builder(itemClick.activity);
			builder.setTitle("Delete Pattern Files?");
			builder.setMessage(patternName);
			builder.setPositiveButton("Delete", new DeletePatternListener(this));
			builder.setNegativeButton("Cancel", new DismissListener3(this));
			final AlertDialog alert = builder.create();
			alert.show();
		}

		/* find this in the listview */
		if (item == 4) {
			// The id is left in the static patterns.selectedId for the patterns screen that the
			// clear-top intent brings forward.
			patterns.selectedId = patterns.ids.get(position).toString();
			final Intent patternsActivity = grid.createClearTopIntent(itemClick.activity.getApplicationContext(), patterns.class);
			itemClick.activity.startActivity(patternsActivity);
		}

		/* row counter */
		if (item == 5) {
			final DatabaseHelper dbHelper = new DatabaseHelper(itemClick.activity);
			final SQLiteDatabase database = dbHelper.getWritableDatabase();

			// _ID comes from selectedPatternId, which holds the numeric pattern id parsed on click.
			final Cursor myCursor = database.rawQuery("SELECT * FROM patterns WHERE _ID =" + itemClick.activity.selectedPatternId, null);

			// With no matching row, patternInUse keeps its earlier value and that is what the
			// counter receives.
			if (myCursor.moveToFirst()) {
				itemClick.activity.patternInUse = myCursor.getInt(myCursor.getColumnIndex("patterninuse"));
			}

			// The database is closed before the counter starts, so the value read above reaches it
			// only through the inuse extra.
			database.close();
			dbHelper.close();

			final Intent counterIntent = new Intent(itemClick.activity.getApplicationContext(), counter_pat.class);
			counterIntent.putExtra("db_id", String.valueOf(itemClick.activity.selectedPatternId));
			counterIntent.putExtra("filename", grid.pendingPath);
			counterIntent.putExtra("sender_id", "patterns");
			counterIntent.putExtra("inuse", itemClick.activity.patternInUse);
			itemClick.activity.startActivity(counterIntent);
		}

		/* match with 'My Yarns' */
		if (item == 6) {
			dialog.dismiss();

			// patterns.database is shared static state; when it is found closed, a new helper
			// opens it again before the count.
			if (patterns.database.isOpen() == false) {
				final DatabaseHelper dbHelper = new DatabaseHelper(itemClick.activity);
				patterns.database = dbHelper.getWritableDatabase();
			}

			// queryNumEntries counts every row of myyarns_table; with none there is nothing to
			// match against, so the method stops with a toast.
			final int x = (int) DatabaseUtils.queryNumEntries(patterns.database, "myyarns_table");

			if (x <= 0) {
				Toast.makeText(itemClick.activity, "You have not created any 'My Yarns' yet!", Toast.LENGTH_LONG).show();
				return;
			} else {
				// totalIssues counts unfilled fields among yarn, weight, length and needles; since
				// both amounts unfilled returns early, the count reaches at most 3.
				int totalIssues = 0;
				if (yarn.equals("")) {
					totalIssues++;
				}

				// Text that is not numeric, such as "", gives 0 and counts as unfilled.
				// Fractions truncate: "2.7" gives 2, and "0.5" gives 0, which counts as unfilled.
				final int innerWeight = parseAmount(weight);
				final int innerLength = parseAmount(length);

				if (innerWeight <= 0 && innerLength <= 0) { // both weight &
															// length not filled
					Toast.makeText(itemClick.activity, "Weight or Length has to have a value!", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					if (innerWeight <= 0) {
						totalIssues++;
					}

					if (innerLength <= 0) {
						totalIssues++;
					}

					if (needles.equals("")) {
						totalIssues++;
					}

					// Example: yarn Aran, weight 100, empty length and empty needles give 2, so a
					// warning offers Match Anyway; only a count of 0 goes straight to the needle
					// question.
					if (totalIssues > 0) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(itemClick.activity);
						builder.setTitle("My Yarns Match: " + patternName);
						builder.setMessage("'My Yarns' matches may not be precise.\n\n" + totalIssues
								+ " fields not completed.\n\nYarn: " + yarn + "\nWeight: " + weight + "\nLength: "
								+ length + "\nNeedles: " + needles);
						builder.setPositiveButton("Match Anyway", new ApplyNeedlePrompt(this, patternName, yarn,
								weight, length, needles));
						builder.setNegativeButton("Cancel", new CloseDialogListener2(this));
						final AlertDialog alert = builder.create();
						alert.show();
					} else {
						final AlertDialog.Builder builder = new AlertDialog.Builder(itemClick.activity);
						builder.setTitle("Apply Needle Size Matching?");
						// Yes and No hand the fields to listeners that do and do not use needle
						// size; the No listener is not given needles.
						builder.setPositiveButton("Yes", new ShowYarnsWithNeedlesListener(this, patternName, yarn,
								weight, length, needles));
						builder.setNegativeButton("No", new ShowYarnsWithoutNeedlesListener(this, patternName, yarn,
								weight, length));
						final AlertDialog alert = builder.create();
						alert.show();
					}
				}
			}
		}

		/* share */
		if (item == 7) {
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("application/pdf");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Nice Pattern");
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Hey\n\nTake a look at the attached knitting/crochet pattern...\n\n\n\n\nPowered by Android - Knitting Patterns Database by Knitware Studio");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + grid.pendingPath));
			itemClick.activity.startActivity(Intent.createChooser(sharingIntent, "Share Pattern..."));
		}
	}

	/**
	 * Parses through Float so decimal text is accepted, then intValue drops the fraction toward
	 * zero.
	 */
	private static int parseAmount(final String text) {
		try {
			return Float.valueOf(text).intValue();
		} catch (final NumberFormatException e) {
			return 0;
		}
	}
}
