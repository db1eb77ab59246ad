/*
 * Handles the sleeve screen's calculate button. It hides the keyboard, then reads three positive
 * whole numbers from the sleeve's inputs and checks them. It splits the stitch difference into two
 * evenly spaced shaping runs. The resulting text goes into four string fields on the sleeve, is
 * copied to the clipboard, and is shown in a dialog. The dialog's three button listeners are built
 * with this object and reach those same sleeve fields through it.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class CalculateClickListener2 implements View.OnClickListener {
	/**
	 * Activity that supplies the inputs and system services, and holds the result fields that this
	 * listener writes and the dialog listeners read.
	 */
	final sleeve sleeve;
	
	CalculateClickListener2(final sleeve sleeve) {
		this.sleeve = sleeve;
	}

	@Override
	public final void onClick(View v) {
		// Each input field is passed to its own hide call, and all three run before validation.
		// This way the keyboard is gone even when a toast follows.
		final InputMethodManager imm = (InputMethodManager) sleeve.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(sleeve.maxStitchesInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(sleeve.minStitchesInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(sleeve.rowsInput.getWindowToken(), 0);
		int maxStitches = 0;
		int minStitches = 0;
		int rows = 0;
		// Inputs are checked in the order max, min, rows. The first empty or non-positive one
		// shows its toast and ends the click before any sleeve result field changes.
		if (sleeve.maxStitchesInput.getText().length() > 0) {
			maxStitches = Integer.parseInt(sleeve.maxStitchesInput.getText().toString());
			if (maxStitches <= 0) {
				Toast.makeText(sleeve, "Enter Maximum number of stitches", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(sleeve, "Enter Maximum number of stitches", Toast.LENGTH_SHORT).show();
			return;
		}
		if (sleeve.minStitchesInput.getText().length() > 0) {
			minStitches = Integer.parseInt(sleeve.minStitchesInput.getText().toString());
			if (minStitches <= 0) {
				Toast.makeText(sleeve, "Enter Minimum number of stitches", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(sleeve, "Enter Minimum number of stitches", Toast.LENGTH_SHORT).show();
			return;
		}
		if (sleeve.rowsInput.getText().length() > 0) {
			rows = Integer.parseInt(sleeve.rowsInput.getText().toString());
			if (rows <= 0) {
				Toast.makeText(sleeve, "Enter number of Rows", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(sleeve, "Enter number of Rows", Toast.LENGTH_SHORT).show();
			return;
		}
		if (maxStitches > 250 || minStitches > 250) {
			Toast.makeText(sleeve, "Number of stitches must not exceed 250", Toast.LENGTH_SHORT).show();
		} else if (((maxStitches % 2 == 0) ? false : true) == ((minStitches % 2 == 0) ? true : false)) {
			Toast.makeText(sleeve, "Both Maximun & Minimum stitch values must be either Odd or Even", Toast.LENGTH_SHORT).show();
		} else if (rows < (maxStitches - minStitches) / 2) {
			Toast.makeText(sleeve, "Number of Rows must be at least half the stitch difference", Toast.LENGTH_SHORT).show();
		} else {
			// Spread the shaping over the rows: loopsB times every intervalA rows, then loopsA times every intervalB rows
			final int tmpstitches = maxStitches - minStitches;
			// Worked case with 60 and 40 stitches over 25 rows: the difference is 20, giving 10
			// shapings. intervalA is 25/10 = 2, loopsA is 25 - 20 = 5, loopsB is 10 - 5 = 5, and
			// intervalB is 3.
			final int intervalA = tmpstitches > 0 ? rows / (tmpstitches / 2) : rows;
			// loopsA is the remainder of rows over the shaping count. Giving those shapings one
			// extra row makes loopsB*intervalA + loopsA*intervalB add up to rows exactly, as the
			// total-rows line reports.
			final int loopsA = rows - (tmpstitches / 2 * intervalA);
			final int loopsB = tmpstitches / 2 - loopsA;
			final int intervalB = intervalA + 1;
			final String intA = sleeve.toOrdinal(intervalA);
			final String intB = sleeve.toOrdinal(intervalB);
			// Both fields are reset, so a run with none of one shaping kind shows an empty line
			// instead of text left from an earlier click.
			sleeve.stitchCount = "";
			if (loopsB > 0) {
				sleeve.stitchCount = "Increase or Decrease" + "\n" + "1 stitch at each end of every " + intA + " row " + loopsB + " times";
				sleeve.stitchCount += " (" + loopsB * intervalA + " rows = " + loopsB * 2 + " stitches)";
			}
			sleeve.rowCount = "";
			if (loopsA > 0) {
				sleeve.rowCount = "1 stitch at each end of every " + intB + " row " + loopsA + " times";
				sleeve.rowCount += " (" + loopsA * intervalB + " rows = " + loopsA * 2 + " stitches)";
			}
			// Each shaping counts two stitches, one at each end, so the each-side figure equals
			// loopsB + loopsA.
			sleeve.sleeveLabel = "Total stitches increased/decreased = " + ((loopsB * 2) + (loopsA * 2)) + " (" + (((loopsB * 2) + (loopsA * 2)) / 2) + " each side)";
			sleeve.gaugeLabel = "Total rows knitted = " + ((loopsB * intervalA) + (loopsA * intervalB));
			// The clipboard gets the four fields in the same order and with the same separators as
			// the dialog message and the Export text.
			final ClipboardManager cmgr = (ClipboardManager) sleeve.getSystemService(Context.CLIPBOARD_SERVICE);
			cmgr.setText(sleeve.stitchCount + "\n\n" + sleeve.rowCount + "\n\n" + sleeve.sleeveLabel + "\n" + sleeve.gaugeLabel);
			final AlertDialog.Builder builder = new AlertDialog.Builder(sleeve);
			builder.setTitle("Sleeve Instructions");
			// Each button listener receives this object rather than the text, and reads the sleeve
			// fields when pressed. setCancelable(true) also lets the dialog close without a
			// button.
			builder.setMessage(sleeve.stitchCount + "\n\n" + sleeve.rowCount + "\n\n" + sleeve.sleeveLabel + "\n" + sleeve.gaugeLabel).setCancelable(true).setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Close", new CancelDialogListener11(this))
					.setNeutralButton("Export", new ExportDialogListener(this))
					.setNegativeButton("Save as PDF", new SavePdfDialogListener(this));
			final AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
