package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

/**
 * Builds the sock pattern text from foot size, ease and gauge, then shows, copies and offers to
 * export it.
 */
final class CreatePatternClickListener implements View.OnClickListener
{
	final sock2 owner;
	
	CreatePatternClickListener(sock2 owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		// If neither radio is checked, firstRun keeps its previous value.
		if (owner.topDownRadio.isChecked())
		{
			owner.firstRun = true;
		}
		if (owner.toeUpRadio.isChecked())
		{
			owner.firstRun = false;
		}
		// Custom size relies on the typed fields, so both must be non-empty. Only emptiness is
		// checked here; text that is not a number is reported when the foot values are parsed.
		if (!owner.gender.equals("Custom"))
		{
			owner.getSockSize();
		}
		else
		{
			if (owner.footLengthField.getText().toString().length() <= 0)
			{
				Toast.makeText(owner.context, "No foot length entered!", Toast.LENGTH_LONG).show();
				return;
			}

			if (owner.footCircumField.getText().toString().length() <= 0)
			{
				Toast.makeText(owner.context, "No ball of foot circumference entered!", Toast.LENGTH_LONG).show();
				return;
			}
		} // end else

		double inchesFoot = 0.0;
		double inchesBallFoot = 0.0;
		String newMeasurementCalc1 = "";
		String newMeasurementCalc2 = "";
		String inchesFootString = owner.footLengthField.getText().toString();
		String inchesBallFootString = owner.footCircumField.getText().toString();
		double gaugeStitch;
		double gaugeRow;
		double stitchesPerInch;
		double rowsPerInch;
		double numStitchesd;
		double HeelToe_length4;

		DecimalFormat df = new DecimalFormat("####.#");

		// Accepts a comma as the decimal mark.
		String val2 = inchesFootString.replace(",", ".");
		String val3 = inchesBallFootString.replace(",", ".");
		try
		{
			Double.parseDouble(val2);
			Double.parseDouble(val3);
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(owner.context, "Foot measurements must be numbers!", Toast.LENGTH_LONG).show();
			return;
		}

		// Apply ease if option selected
		if (!owner.ease.equals("0%"))
		{
			/* percentage to take off the measurements for the ease */
			double temp;
			// The ease label is a whole number with a percent sign, e.g. "10%" gives 10.
			int percentEase = Integer.parseInt(owner.ease.toString().replace("%", ""));

			temp = Double.parseDouble(val2);
			// Example: 9 inches with 10% ease gives 9 - 0.9 = 8.1.
			inchesFoot = temp - (temp / 100.0) * percentEase;
			newMeasurementCalc1 = df.format(inchesFoot);

			temp = Double.parseDouble(val3);
			inchesBallFoot = temp - (temp / 100.0) * percentEase;
			newMeasurementCalc2 = df.format(inchesBallFoot);
		}

		// Apply decimal place filtering
		inchesFootString = df.format(Double.parseDouble(val2));
		// DecimalFormat keeps at most one decimal, e.g. 9.27 becomes "9.3".
		inchesBallFootString = df.format(Double.parseDouble(val3));

		// Replace commas in case it's a country that uses it
		inchesFootString = inchesFootString.replace(",", ".");
		// DecimalFormat writes the locale's decimal separator, which may be a comma, and
		// parseDouble needs a dot.
		inchesBallFootString = inchesBallFootString.replace(",", ".");

		// The gauge checks come after the foot values are parsed, so a bad foot value is
		// reported before these messages can show.
		if (owner.gaugeStitchesField.getText().toString().length() <= 0)
		{
			Toast.makeText(owner.context, "Gauge stitch has not been input!", Toast.LENGTH_LONG).show();
			return;
		}

		if (owner.gaugeRowsField.getText().toString().length() <= 0)
		{
			Toast.makeText(owner.context, "Gauge row has not been input!", Toast.LENGTH_LONG).show();
			return;
		}

		val2 = owner.gaugeStitchesField.getText().toString();
		val3 = owner.gaugeRowsField.getText().toString();

		String gaugeStitchesString = val2.replace(",", ".");
		String gaugeRowsString = val3.replace(",", ".");

		try
		{
			gaugeStitch = Double.parseDouble(gaugeStitchesString);
			gaugeRow = Double.parseDouble(gaugeRowsString);
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(owner.context, "Gauge must be a number!", Toast.LENGTH_LONG).show();
			return;
		}

		// Now we work out the measurements for the sock once knitted using the
		// tension used by the knitter and the measurements input
		stitchesPerInch = gaugeStitch / 4;
		// Gauge is counted over 4 inches, e.g. 32 stitches gives 8 per inch.
		rowsPerInch = gaugeRow / 4;

		// If not applying ease, use the measurements input rather than the
		// calculations
		if (owner.ease.equals("0%"))
		{
			// With no ease, the calculation uses the values rounded to one decimal, not the raw
			// input.
			inchesFoot = Double.parseDouble(inchesFootString);
			inchesBallFoot = Double.parseDouble(inchesBallFootString);
		}

		// start the output text
		String calcSockOutput_length = "";
		if (!owner.ease.equals("0%"))
		{
			// The ease label is inserted as it stands.
			calcSockOutput_length = (" with " + owner.ease + " negative ease");
		}

		if (owner.gender.equals("Custom"))
		{
			if (owner.firstRun)
			{
				calcSockOutput_length = "'Top down' custom size socks" + calcSockOutput_length;
			}
			else
			{
				calcSockOutput_length = "'Toe-up' custom size socks" + calcSockOutput_length;
			}
		}
		else
		{
			if (owner.firstRun)
			{
				calcSockOutput_length = "'Top down' socks for " + owner.gender + ", shoes size " + owner.shoeSize
						+ " (" + owner.country + ")" + calcSockOutput_length;
			}
			else
			{
				calcSockOutput_length = "'Toe-up' socks for " + owner.gender + ", shoes size " + owner.shoeSize + " ("
						+ owner.country + ")" + calcSockOutput_length;
			}
		}

		// If not applying ease, use the measurements input rather than the
		// calculations
		if (owner.ease.equals("0%"))
		{
			calcSockOutput_length = calcSockOutput_length + "\n\nFoot Length = " + inchesFootString + " inches";
			calcSockOutput_length = calcSockOutput_length + "\n\nCircumference around ball of foot: "
					+ inchesBallFootString + " inches\n\n";
		}
		else
		{
			calcSockOutput_length = calcSockOutput_length + "\n\nFoot Length = " + newMeasurementCalc1
					+ " inches (inc ease)";
			calcSockOutput_length = calcSockOutput_length + "\n\nCircumference around ball of foot: "
					+ newMeasurementCalc2 + " inches (inc ease)\n\n";
		}

		// Now begin CALCULATING THE HEEL, TOE, FOOT LENGTH, AND ROW ETC

		// find the total number of stitches to work
		numStitchesd = stitchesPerInch * inchesBallFoot;

		// We only need this part of the output when knitting top-down socks
		if (owner.firstRun)
		{
			// Counts are truncated with an int cast, not rounded. Example: 8 per inch times 8
			// inches gives 64 stitches.
			calcSockOutput_length = calcSockOutput_length + "Cast on or chain " + (int) numStitchesd
					+ " stitches and work to desired shaft length";
			calcSockOutput_length = calcSockOutput_length + "\n\n";
		}

		// find number of stiches to use for the heel OR (it's the same formula)
		// toe
		HeelToe_length4 = numStitchesd / 2;
		// Example: 64 stitches gives 32.
		calcSockOutput_length = calcSockOutput_length + "The number of stitches to work for the heel / toe = "
				+ (int) HeelToe_length4;
		calcSockOutput_length = calcSockOutput_length + "\n\n";

		// find the number of stitches in 1 third of the heel OR (it's the same
		// formula) toe
		HeelToe_length4 = HeelToe_length4 / 3;
		// Only the printed count is truncated; the value stays fractional for later steps.
		// Example: 32 / 3 = 10.67, shown as 10.
		calcSockOutput_length = calcSockOutput_length
				+ "The number of stitches for 1 third of the heel or toe = " + (int) HeelToe_length4;
		calcSockOutput_length = calcSockOutput_length + "\n\n";

		// find number of rows used when shaping the heel OR (it's the same
		// formula) toe
		HeelToe_length4 = HeelToe_length4 * 2;
		// Example: 10.67 * 2 = 21.33, shown as 21.
		calcSockOutput_length = calcSockOutput_length
				+ "When shaping the heel / toe, the half way row count = " + (int) HeelToe_length4;
		calcSockOutput_length = calcSockOutput_length + "\n\n";

		// find the actual length of the heel & round to 1 decimal place
		// (for OR toe)
		double heelToeRows = HeelToe_length4;
		// The unrounded row count is kept in heelToeRows before it becomes a length. Example:
		// 21.33 rows at 11 rows per inch gives 1.94 inches, shown as 1.9.
		HeelToe_length4 = HeelToe_length4 / rowsPerInch;
		calcSockOutput_length = calcSockOutput_length + "The actual heel / toe length in inches = "
				+ (Math.round(HeelToe_length4 * 10)) / 10.0;
		calcSockOutput_length = calcSockOutput_length + "\n\n";
		// Kept unrounded for the length between heel and toe.
		double heelToeLength = HeelToe_length4;

		// find the total number of rows sock takes from heel to toe tip
		HeelToe_length4 = inchesFoot * rowsPerInch;
		// Example: 9 inches at 11 rows per inch gives 99 rows.
		calcSockOutput_length = calcSockOutput_length
				+ "The number of rows for the foot from the heel to the tip of toes = "
				+ (int) HeelToe_length4;
		calcSockOutput_length = calcSockOutput_length + "\n\n";

		// find the number of rows that are part of the heel & toe
		double HeelToe_row = HeelToe_length4;
		// Heel plus toe, each the half way count. Example: 21.33 * 2 = 42.67, shown as 42.
		HeelToe_length4 = heelToeRows * 2;
		calcSockOutput_length = calcSockOutput_length
				+ "The number of rows that are actually part of the heel AND toe = "
				+ (int) HeelToe_length4;
		calcSockOutput_length = calcSockOutput_length + "\n\n";

		// find the number of rows left for between the heel & toe
		double betweens_row = HeelToe_row - HeelToe_length4;
		// Example: 99 - 42.67 = 56.33 rows, shown as 56. Only the wording depends on direction.
		if (owner.firstRun)
		{
			calcSockOutput_length = calcSockOutput_length
					+ "The number of rows between the end of the heel to the beginning of the toe = "
					+ (int) betweens_row;
			calcSockOutput_length = calcSockOutput_length + "\n\n";
		}
		else
		{
			calcSockOutput_length = calcSockOutput_length
					+ "The number of rows between the end of the toe to the beginning of the heel = "
					+ (int) betweens_row;
			calcSockOutput_length = calcSockOutput_length + "\n\n";
		}

		// find length between heel & toe
		double heel3 = inchesFoot - heelToeLength;

		if (owner.firstRun)
		{
			// Rounds to tenths. Example: 9 - 1.94 = 7.06, giving 7.1.
			heel3 = Math.round(heel3 * 10);
			calcSockOutput_length = calcSockOutput_length
					+ "The length of sock between the back of the heel and the start of the toe = "
					+ (heel3 / 10.0) + " inches";
			calcSockOutput_length = calcSockOutput_length + "\n";
		}
		else
		{
			heel3 = Math.round(heel3 * 10);
			calcSockOutput_length = calcSockOutput_length
					+ "The length of the sock between the tip of the toe and the start of the heel = "
					+ (heel3 / 10.0) + " inches";
			calcSockOutput_length = calcSockOutput_length + "\n";
		}

		// Toe-up patterns end with the shaft, so the cast off step comes last.
		if (!owner.firstRun)
		{
			calcSockOutput_length += "\nWork to desired shaft length & cast off\n";
		}

		calcSockOutput_length += "\n\n\nFormula by Jordan Example";
		// Saved before the sanity check, so it holds this text even when no dialog is shown.
		owner.lastInput = calcSockOutput_length;

		// Four or fewer rows between heel and toe only shows a warning: nothing is copied and no
		// dialog opens.
		if ((int) betweens_row <= 4)
		{
			Toast.makeText(owner.context, "Unusual sock output, check your input values!", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The pattern goes to the clipboard before the dialog appears.
			ClipboardManager clipboard = (ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(owner.lastInput);

			// Output the calculations
			AlertDialog.Builder outputSockAlert = new AlertDialog.Builder(owner.context);
			outputSockAlert.setTitle("Advanced Sock Pattern");
			// The button listeners get this listener, so they reach lastInput and the activity
			// through it.
			outputSockAlert.setMessage(owner.lastInput).setCancelable(true)
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton("Close", new CloseDialogListener5(this))
					.setNeutralButton("Export", new ExportPatternListener(this))
					.setNegativeButton("Save as PDF", new SavePdfClickListener(this));
			outputSockAlert.create().show(); // Show the output
		} // end else
	}

}
