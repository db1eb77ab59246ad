/*
 * Handles the Calculate button of the yarn substitution screen: it reads three whole-number fields
 * and two unit spinners from the woolsubcalc activity, totals the pattern's yarn, divides by one
 * substitute ball and rounds up. Each empty or non-positive field stops the work with a Toast,
 * checked in the order balls, pattern length, substitute length. On success the result is copied
 * to the clipboard and shown in a dialog whose Close and Export buttons are CancelDialogListener12
 * and ExportClickListener2. The activity's unitChoice and statusText fields carry the substitute
 * size and unit word on to the export step.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class CalculateClickListener3
    implements android.view.View.OnClickListener
{
    CalculateClickListener3(woolsubcalc woolsubcalc)
    {
        activity = woolsubcalc;
    }

    @SuppressWarnings("deprecation")
	@Override
	public final void onClick(View view)
    {
        // Hides the keyboard from all three inputs first, so it is dismissed even when a check
        // below fails.
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
        inputmethodmanager.hideSoftInputFromWindow(activity.requiredBallsInput.getWindowToken(), 0);
        inputmethodmanager.hideSoftInputFromWindow(activity.requiredLengthInput.getWindowToken(), 0);
        inputmethodmanager.hideSoftInputFromWindow(activity.substituteLengthInput.getWindowToken(), 0);
        // The length test comes before parsing because Integer.parseInt cannot read an empty
        // string; an empty field and a non-positive one give the same prompt.
        if(activity.requiredBallsInput.getText().length() > 0)
        {
            int balls = Integer.parseInt(activity.requiredBallsInput.getText().toString());
            if(balls <= 0)
            {
                Toast.makeText(activity, "Enter ball quantity", Toast.LENGTH_SHORT).show();
            } else
            if(activity.requiredLengthInput.getText().length() > 0)
            {
                int requiredLength = Integer.parseInt(activity.requiredLengthInput.getText().toString());
                if(requiredLength <= 0)
                {
                    Toast.makeText(activity, "Enter pattern length/weight", Toast.LENGTH_SHORT).show();
                } else
                if(activity.substituteLengthInput.getText().length() > 0)
                {
                    // The substitute ball size is kept on the activity, not in a local, because
                    // the Export button reads it again later.
                    activity.unitChoice = Integer.parseInt(activity.substituteLengthInput.getText().toString());
                    if(activity.unitChoice <= 0)
                    {
                        Toast.makeText(activity, "Enter substitute ball length/weight", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // Both units must be lengths, or both weights
                        boolean requiredIsLength = activity.requiredUnitSpinner.getSelectedItem().toString().equals("Yards") || activity.requiredUnitSpinner.getSelectedItem().toString().equals("Feet") || activity.requiredUnitSpinner.getSelectedItem().toString().equals("Metres");
                        boolean substituteIsLength = activity.substituteUnitSpinner.getSelectedItem().toString().equals("Yards") || activity.substituteUnitSpinner.getSelectedItem().toString().equals("Feet") || activity.substituteUnitSpinner.getSelectedItem().toString().equals("Metres");
                        // Any unit other than Yards, Feet or Metres counts as a weight, so Ounces
                        // against Grams passes and is converted below, while Yards against Grams
                        // is refused with a Toast.
                        if(requiredIsLength == substituteIsLength)
                        {
                            // Lengths become metres (1 yard = 0.9144 m, 1 foot = 0.3048 m); Metres
                            // and the weight units keep the entered number, so a weight total
                            // stays in the pattern's unit. Example: 10 balls of 100 yards give 10
                            // × 91.44 = 914.4 m.
                            double total;
                            if(activity.requiredUnitSpinner.getSelectedItem().toString().equals("Yards"))
                            {
                                total = (double)balls * ((double)requiredLength * 0.91440000000000001D);
                            } else
                            if(activity.requiredUnitSpinner.getSelectedItem().toString().equals("Feet"))
                            {
                                total = (double)balls * ((double)requiredLength * 0.30480000000000002D);
                            } else
                            if(activity.requiredUnitSpinner.getSelectedItem().toString().equals("Ounces"))
                            {
                                total = (double)balls * (double)requiredLength;
                            } else
                            if(activity.requiredUnitSpinner.getSelectedItem().toString().equals("Grams"))
                            {
                                total = (double)balls * (double)requiredLength;
                            } else
                            {
                                total = (double)balls * (double)requiredLength;
                            }
                            // One substitute ball is put in the same base as the total: Yards and
                            // Feet become metres; for weights it is used as is when both spinners
                            // match, otherwise ounces × 28.3495 give grams and grams × 0.035274
                            // give ounces. Continuing the example, 150-yard balls are 137.16 m,
                            // and 914.4 / 137.16 ≈ 6.67.
                            double ballsNeeded;
                            if(activity.substituteUnitSpinner.getSelectedItem().toString().equals("Yards"))
                            {
                                // The unit word set in each branch appears in both the dialog text
                                // and the exported text.
                                activity.statusText = "yard";
                                ballsNeeded = total / ((double)activity.unitChoice * 0.91440000000000001D);
                            } else
                            if(activity.substituteUnitSpinner.getSelectedItem().toString().equals("Feet"))
                            {
                                activity.statusText = "feet";
                                ballsNeeded = total / ((double)activity.unitChoice * 0.30480000000000002D);
                            } else
                            if(activity.substituteUnitSpinner.getSelectedItem().toString().equals("Ounces"))
                            {
                                activity.statusText = "ounce";
                                if(activity.substituteUnitSpinner.getSelectedItem().toString().equals(activity.requiredUnitSpinner.getSelectedItem().toString()))
                                {
                                    ballsNeeded = total / (double)activity.unitChoice;
                                } else
                                {
                                    ballsNeeded = total / ((double)activity.unitChoice * 28.349523100000001D);
                                }
                            } else
                            if(activity.substituteUnitSpinner.getSelectedItem().toString().equals("Grams"))
                            {
                                activity.statusText = "gram";
                                if(activity.substituteUnitSpinner.getSelectedItem().toString().equals(activity.requiredUnitSpinner.getSelectedItem().toString()))
                                {
                                    ballsNeeded = total / (double)activity.unitChoice;
                                } else
                                {
                                    ballsNeeded = total / ((double)activity.unitChoice * 0.035274000000000003D);
                                }
                            } else
                            {
                                // Reached for Metres and for any label not matched above; the size
                                // is already in metres.
                                activity.statusText = "metre";
                                ballsNeeded = total / (double)activity.unitChoice;
                            }
                            // Rounds up so that a fractional need buys a whole extra ball: 6.67
                            // becomes 7, while an exact 7.0 stays 7.
                            int ballsToBuy = (int)Math.ceil(ballsNeeded);
                            ClipboardManager clipboardmanager = (ClipboardManager)activity.getSystemService("clipboard");
                            String message = (new StringBuilder("Buy ")).append(ballsToBuy).append(" (").append(activity.unitChoice).append(" ").append(activity.statusText).append(") balls").toString();
                            // The text goes to the clipboard before the dialog opens, so it is
                            // there even if the dialog is just closed.
                            clipboardmanager.setText(message);
                            // Export is given ballsToBuy so it can rebuild this same message for a
                            // share chooser.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                            builder.setTitle("Required");
                            builder.setMessage((new StringBuilder("Buy ")).append(ballsToBuy).append(" (").append(activity.unitChoice).append(" ").append(activity.statusText).append(") balls").toString()).setCancelable(true).setIcon(R.drawable.ic_launcher).setPositiveButton("Close", new CancelDialogListener12(this)).setNegativeButton("Export", new ExportClickListener2(this, ballsToBuy));
                            builder.create().show();
                        } else
                        {
                            Toast.makeText(activity, "You must not mix Length & Weight", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                {
                    Toast.makeText(activity, "Enter substitute ball length/weight", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Toast.makeText(activity, "Enter pattern length/weight", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(activity, "Enter ball quantity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The calculator screen whose inputs, spinners and shared result fields this listener reads
     * and writes.
     */
    final woolsubcalc activity;
}
