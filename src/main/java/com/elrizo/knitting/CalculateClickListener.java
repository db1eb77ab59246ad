/*
 * Turns the two stitch counts entered on the owning rowincdec into written knitting steps that
 * spread decreases or increases evenly across a row. On a click it hides the keyboard, checks that
 * both fields are filled, parses them, and runs the decrease or the increase branch picked by the
 * radio buttons. Each branch splits the plain stitches into gaps, writes the steps into
 * owner.lastInput and a label into owner.lastResult. The text is then copied to the clipboard and
 * shown in a dialog whose Close and Export buttons are handled by CancelClickListener4 and
 * ExportClickListener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class CalculateClickListener implements View.OnClickListener
{
    /**
     * The rowincdec whose fields, radio buttons and lastInput/lastResult this listener reads and
     * writes; the dialog listeners reach it through this field.
     */
    final rowincdec owner;

    CalculateClickListener(rowincdec p)
    {
        owner = p;
    }

    @Override
    public final void onClick(View view)
    {
        // close soft keyboard
        InputMethodManager mgr = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard may be attached to either field, so it is hidden using both window tokens.
        mgr.hideSoftInputFromWindow(owner.origRowStitches.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(owner.rowByStitches.getWindowToken(), 0);

        // Only emptiness is tested; if either field is empty, nothing is computed and a toast is
        // shown.
        if ((owner.origRowStitches.getText().toString().length() > 0) && (owner.rowByStitches.getText().toString().length() > 0))
        {
            double rstitches = Double.parseDouble(owner.origRowStitches.getText().toString());
            double istitches = Double.parseDouble(owner.rowByStitches.getText().toString());

            if (owner.decreaseRadio.isChecked())
            {
                // A decrease joins two stitches, so at most half the row can be decreased; for
                // example, 20 stitches with 11 requested shows the toast and resets the field to
                // 10 without computing.
                if (istitches > (rstitches / 2))
                {
                    Toast.makeText(owner.context, "Sorry, Unable to decrease by more than half of what is on your needle!", Toast.LENGTH_LONG).show();
                    owner.rowByStitches.setText(String.valueOf((int)rstitches / 2));
                    return;
                }

                owner.lastResult = "Decrease";

                // Stitch count after the row, e.g. 20 - 4 = 16.
                int knits = (int)rstitches - (int)istitches;
                double decreases = Math.min(Math.floor(rstitches / 2), istitches);
                // spread the stitches not used by the decreases over the gaps between them
                double remainder = (rstitches - (2 * decreases)) % decreases;
                // remainder counts gaps that need one extra plain stitch (largeGap) and evenGaps
                // counts gaps of smallGap; e.g. 21 stitches and 4 decreases leave 13 plain
                // stitches, so 3 gaps of 3 and 1 gap of 4.
                double evenGaps = decreases - remainder;
                double gapSize = (rstitches - (2 * decreases)) / decreases;
                double smallGap = Math.floor(gapSize);
                double largeGap = Math.ceil(gapSize);
                int middleKnits = 0;
                int tailKnits = 0;
                int leadKnits = 0;
                int firstRepeats = 0;
                int middleRepeats = 0;
                int lastRepeats = 0;
                int outerKnits = 0;

                // An odd remainder places the large gaps in the middle run, with small-gap runs on
                // either side. An even remainder, including zero, splits the large gaps between
                // the outer runs, around a middle run of small gaps. One small gap is split
                // between leadKnits and tailKnits at the row ends; e.g. 21 stitches with 4
                // decreases gives Knit 2, (K2 tog, knit 3) once, (K2 tog, knit 4) once, (K2 tog,
                // knit 3) once, K2 tog, knit 1.
                if (((remainder % 2) == 1))
                {
                    middleKnits = (int)largeGap;
                    firstRepeats = (int)Math.ceil((evenGaps - 1) / 2);
                    outerKnits = (int)smallGap;
                    lastRepeats = (int)Math.floor((evenGaps - 1) / 2);
                    tailKnits = (int)Math.floor(smallGap / 2);
                    leadKnits = (int)Math.ceil(smallGap / 2);
                    middleRepeats = (int)remainder;
                }
                else
                {
                    // One fewer middle repeat, because one gap is split into lead and tail; e.g.
                    // 20 stitches with 4 decreases gives gap 3 and Knit 2, (K2 tog, knit 3) 3
                    // times, K2 tog, knit 1, using 2 + 15 + 2 + 1 = 20.
                    middleKnits = (int)smallGap;
                    firstRepeats = (int)Math.ceil(remainder / 2);
                    outerKnits = (int)largeGap;
                    lastRepeats = (int)Math.floor(remainder / 2);
                    tailKnits = (int)Math.floor(smallGap / 2);
                    leadKnits = (int)Math.ceil(smallGap / 2);
                    middleRepeats = (int)evenGaps - 1;
                }

                // The header echoes the raw field text rather than the parsed numbers and ends
                // with a blank line before the steps.
                owner.lastInput = "Decrease " + owner.rowByStitches.getText().toString() + " stiches evenly across a row of " + owner.origRowStitches.getText().toString()
                        + " leaving " + knits + "\n\n";

                // Runs with a zero count are left out of the text.
                if (leadKnits > 0)
                {
                    owner.lastInput += "Knit " + String.valueOf(leadKnits) + "\n";
                }

                if (firstRepeats > 0)
                {
                    owner.lastInput += "( K2 tog, knit " + String.valueOf(outerKnits) + " ) " + String.valueOf(firstRepeats) + " times\n";
                }

                if (middleRepeats > 0)
                {
                    owner.lastInput += "( K2 tog, knit " + String.valueOf(middleKnits) + " ) " + String.valueOf(middleRepeats) + " times\n";
                }

                if (lastRepeats > 0)
                {
                    owner.lastInput += "( K2 tog, knit " + String.valueOf(outerKnits) + " ) " + String.valueOf(lastRepeats) + " times\n";
                }

                // The final decrease is written unconditionally; any tailKnits follow on the same
                // line.
                owner.lastInput += "K2 tog";

                if (tailKnits > 0)
                {
                    owner.lastInput += ", knit " + String.valueOf(tailKnits);
                }
            }

            // This check does not depend on the decrease block; if neither radio button is
            // checked, the lastInput and lastResult already held by the owner are what get copied
            // and shown.
            if (owner.increaseRadio.isChecked())
            {
                // Increases must be fewer than the stitches on the needle; e.g. 10 stitches with
                // 10 increases shows the toast and resets the field to 9.
                if (istitches >= rstitches)
                {
                    Toast.makeText(owner.context, "Sorry, Unable to calculate increases greater than you have on your needle!", Toast.LENGTH_LONG).show();
                    owner.rowByStitches.setText(String.valueOf((int)rstitches - 1));
                    return;
                }

                owner.lastResult = "Increase";

                int knits = (int)rstitches + (int)istitches;
                // Every existing stitch lies in some gap, so the whole row is divided; here lead
                // takes the floor half of the split gap and tail the ceiling half, the reverse of
                // the decrease branch.
                double increases = Math.min(Math.floor(rstitches - 1), istitches);
                // spread the existing stitches over the gaps between the increases
                double remainder = rstitches % increases;
                double evenGaps = increases - remainder;
                double gapSize = rstitches / increases;
                double smallGap = Math.floor(gapSize);
                double largeGap = Math.ceil(gapSize);
                int middleRepeats = 0;
                int middleKnits = 0;
                int firstRepeats = 0;
                int firstKnits = 0;
                int lastRepeats = 0;
                int lastKnits = 0;
                int leadKnits = 0;
                int tailKnits = 0;

                // E.g. 21 stitches with 4 increases gives remainder 1 and gaps of 5 and 6: Knit 2,
                // (M1, knit 5) once, (M1, knit 6) once, (M1, knit 5) once, M1, knit 3, making 25.
                if (((remainder % 2) == 1))
                {
                    middleRepeats = (int)remainder;
                    middleKnits = (int)largeGap;
                    firstRepeats = (int)Math.ceil((evenGaps - 1) / 2);
                    firstKnits = (int)smallGap;
                    lastRepeats = (int)Math.floor((evenGaps - 1) / 2);
                    lastKnits = (int)smallGap;
                    leadKnits = (int)Math.floor(smallGap / 2);
                    tailKnits = (int)Math.ceil(smallGap / 2);
                }
                else
                {
                    // E.g. 20 stitches with 4 increases gives gap 5: Knit 2, (M1, knit 5) 3 times,
                    // M1, knit 3, making 24.
                    middleRepeats = (int)evenGaps - 1;
                    middleKnits = (int)smallGap;
                    firstRepeats = (int)Math.ceil(remainder / 2);
                    firstKnits = (int)largeGap;
                    lastRepeats = (int)Math.floor(remainder / 2);
                    lastKnits = (int)largeGap;
                    leadKnits = (int)Math.floor(smallGap / 2);
                    tailKnits = (int)Math.ceil(smallGap / 2);
                }

                owner.lastInput = "Increase " + owner.rowByStitches.getText().toString() + " stiches evenly across a row of " + owner.origRowStitches.getText().toString() + " making "
                        + knits + "\n\n";

                if (leadKnits > 0)
                {
                    owner.lastInput += "Knit " + String.valueOf(leadKnits) + "\n";
                }

                if (firstRepeats > 0)
                {
                    owner.lastInput += "( M1, knit " + String.valueOf(firstKnits) + " ) " + String.valueOf(firstRepeats) + " times\n";
                }

                if (middleRepeats > 0)
                {
                    owner.lastInput += "( M1, knit " + String.valueOf(middleKnits) + " ) " + String.valueOf(middleRepeats) + " times\n";
                }

                if (lastRepeats > 0)
                {
                    owner.lastInput += "( M1, knit " + String.valueOf(lastKnits) + " ) " + String.valueOf(lastRepeats) + " times\n";
                }

                owner.lastInput += "M1";

                if (tailKnits > 0)
                {
                    owner.lastInput += ", knit " + String.valueOf(tailKnits);
                }
            }

            // The text is copied before the dialog opens, so it is on the clipboard whichever
            // button is pressed.
            ClipboardManager clip = (ClipboardManager)owner.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(owner.lastInput);

            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setTitle(owner.lastResult + " stiches evenly across a row");
            // Both buttons receive this listener; ExportClickListener goes through it to reach
            // owner.lastInput.
            builder.setMessage(owner.lastInput).setCancelable(true).setIcon(R.drawable.ic_launcher).setPositiveButton("Close", new CancelClickListener4(this)).setIcon(
                    R.drawable.ic_launcher).setNegativeButton("Export", new ExportClickListener(this));
            builder.create().show();
        }
        else
        {
            Toast.makeText(owner.context, "You must input a value into both fields!", Toast.LENGTH_LONG).show();
        }
    }
}
