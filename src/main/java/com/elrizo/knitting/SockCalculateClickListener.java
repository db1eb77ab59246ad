/*
 * Validates the sock screen's fields in a fixed order: measurement presence, numeric measurements,
 * gauge presence, numeric gauge, then a minimum stitch count, and stops with a toast at the first
 * failure. Valid input feeds a chain of derived values (width, rowA1, castOn, heel, midLength and
 * the foot length), which are appended as text to owner.selectedPattern. The text then goes to the
 * clipboard and into a dialog whose button listeners receive this instance. isNumber is the only
 * numeric check, and it is always applied to text whose commas have already been turned into
 * points.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

/*
 * Builds the 'Toe Up' sock pattern from the entered measurements and gauge,
 * copies it to the clipboard and shows it in a dialog.
 */
final class SockCalculateClickListener implements View.OnClickListener {

    /**
     * Inputs are read through owner, and the finished text is written back to
     * owner.selectedPattern, which the dialog listeners read.
     */
    final sock             owner;

    /**
     * Only the sock activity is stored, and each click reads the fields again, so no computed
     * value stays on this listener between clicks.
     */
    SockCalculateClickListener(final sock instance) {

        owner = instance;
    }

    @Override
    public final void onClick(final View v) {

        // Preset sizes fill both measurement fields from the chosen size. Only Custom asks the
        // user, and then both fields must be non-empty. Only emptiness is checked here; text that
        // is not a number is reported below before it is parsed.
        if (!owner.gender.equals("Custom")) {

            // The fields are read back below, so whatever this call writes into them is exactly
            // what the calculation uses; this path makes no emptiness check.
            sock.fillSizeMeasurements(owner);

        } else {

            // Whitespace-only text has a length above 0 and passes this check; it fails later
            // because Double.parseDouble trims it to empty text and throws.
            if (owner.footLengthField.getText().toString().length() <= 0) {

                Toast.makeText(owner.context, "No foot length entered!",
                        Toast.LENGTH_LONG).show();

                // Returning here leaves owner.selectedPattern and the clipboard as the last
                // successful click left them.
                return;

            } else if (owner.footCircumField.getText().toString().length() <= 0) {

                Toast.makeText(owner.context,
                        "No ball of foot circumference entered!",
                        Toast.LENGTH_LONG).show();

                return;
            }
        }

        // Both stay 0 until they are set, either by the ease branch or, with 0% ease, from the
        // rounded values below.
        double footLength = 0, footCircum = 0;

        // These reads happen after fillSizeMeasurements, so preset and Custom input follow the
        // same path from here on.
        final String calcfootlength =
                owner.footLengthField.getText().toString();
        final String calcfootcircum =
                owner.footCircumField.getText().toString();
        // These are set only in the ease branch and printed only in the ease header, so their
        // empty start values never reach the pattern.
        String prettylength = "";
        String adjustedcircum = "";
        // This gives at most one decimal and no trailing zero: 9.25 gives "9.2" (half-even) and
        // 9.0 gives "9". The separator follows the default locale, so it may be a comma.
        final DecimalFormat floatFmt = new DecimalFormat("####.#");

        // Double.parseDouble only accepts '.', so decimal commas typed by the user are turned into
        // points first.
        final String lengthtocalc = calcfootlength.replace(",", ".");
        final String circumtocalc = calcfootcircum.replace(",", ".");

        // Example: 9,5 has become 9.5 and passes; 9,5,1 has become 9.5.1, which parseDouble
        // rejects, so the toast shows and nothing is calculated.
        if (!isNumber(lengthtocalc) || !isNumber(circumtocalc)) {

            Toast.makeText(owner.context, "Measurements must be numbers!",
                    Toast.LENGTH_LONG).show();

            return;
        }

        // Negative ease shrinks both measurements by the percentage: 10 inches at 10% is 10 / 100
        // * 10 = 1, giving 9. easePercent is text like "10%", so the sign is stripped before
        // parsing.
        if (!owner.easePercent.equals("0%")) {

            // Ease text is matched exactly against 0%, so every other selection enters here; for
            // 15% the stripped text 15 parses to negEase = 15.
            final int negEase =
                    Integer.parseInt(owner.easePercent.toString().replace("%",
                            ""));

            Double calculatedLength = Double.parseDouble(lengthtocalc);

            // Dividing by 100 before multiplying keeps this in double arithmetic even though
            // negEase is an int: 9.5 / 100 * 10 = 0.95, which leaves footLength at about 8.55.
            final double percent = calculatedLength / 100 * negEase;
            footLength = calculatedLength - percent;
            // The display copies keep the locale separator; only the doubles feed the calculation.
            prettylength = floatFmt.format(footLength);

            Double calculatedCircum = Double.parseDouble(circumtocalc);
            final double percentCircum = calculatedCircum / 100 * negEase;
            // The circumference is cut by the same percentage of its own value, not of the length:
            // 8 inches at 10% becomes 7.2.
            footCircum = calculatedCircum - percentCircum;
            adjustedcircum = floatFmt.format(footCircum);
        }

        // These are the unadjusted values rounded to one decimal. They are always shown in the
        // header when ease is 0%, and then they also become the working measurements.
        final Double calculatedLength = Double.parseDouble(lengthtocalc);
        final String footlength =
                floatFmt.format(calculatedLength);
        final Double calculatedCircum = Double.parseDouble(circumtocalc);
        final String circumference =
                floatFmt.format(calculatedCircum);
        // This undoes a locale comma from DecimalFormat so the text can be parsed again in the 0%
        // ease branch.
        final String lengthtroubled = footlength.replace(",", ".");
        final String circumtroubled = circumference.replace(",", ".");

        // Gauge is checked only after the measurements have been parsed, so a bad measurement
        // fails before a missing gauge is reported.
        if (owner.gaugeStitchesField.getText().toString().length() <= 0) {

            Toast.makeText(owner.context, "Gauge stitch has not been input!",
                    Toast.LENGTH_LONG).show();

            return;

        } else if (owner.gaugeRowsField.getText().toString().length() <= 0) {

            Toast.makeText(owner.context, "Gauge row has not been input!",
                    Toast.LENGTH_LONG).show();

            return;
        }

        final String calcgaugestitch =
                owner.gaugeStitchesField.getText().toString();
        final String calcgaugerow = owner.gaugeRowsField.getText().toString();
        // Gauge text gets the same comma-to-point change as the measurements, so 7,5 is read as
        // 7.5.
        final String gaugestitch = calcgaugestitch.replace(",", ".");
        final String gaugerow = calcgaugerow.replace(",", ".");

        if (!isNumber(gaugestitch) || !isNumber(gaugerow)) {

            Toast.makeText(owner.context, "Gauge must be a number!",
                    Toast.LENGTH_LONG).show();

            return;
        }
        // A gauge of 0 stitches passes isNumber. width then works out to 0, so castOnStitch is 0
        // and the too-small toast below is shown instead of a pattern.
        final double gaugestitchDbl = Double.parseDouble(gaugestitch);
        final double gaugerowDbl = Double.parseDouble(gaugerow);

        // Gauge is counted over 4 inches; dividing gives stitches and rows per inch. For example,
        // 32 stitches gives 8 per inch.
        final double gaugeWidth = gaugestitchDbl / 4;
        final double gaugeHeight = gaugerowDbl / 4;

        // The one-decimal rounded inputs become the working values only with 0% ease; with ease,
        // footLength and footCircum keep the unrounded reduced results.
        if (owner.easePercent.equals("0%")) {

            footLength = Double.parseDouble(lengthtroubled);
            footCircum = Double.parseDouble(circumtroubled);
        }

        // Total stitches around the foot, rounded down to a multiple of four.
        final int width = (int) (footCircum * gaugeWidth / 4) * 4;
        // Example: 8 inches at 8 stitches per inch is 64, / 4 = 16, * 4 = 64 around. 8.3 inches
        // gives 66.4, then 16, so also 64. Half of the stitches go on needle A (32).
        final int rowA1 = width / 2;

        // rowA1 / 4 is already integer division, so Math.floor changes nothing. 32 - 8 * 2 = 16
        // cast on; 30 - 7 * 2 = 16 as well.
        final int castOn = (int) (rowA1 - (Math.floor(rowA1 / 4) * 2));

        // This many stitches are picked up on each of needles B and C, e.g. 8 for a cast on of 16.
        final int castOnStitch = castOn / 2;

        // A cast on of 3 or fewer cannot be split onto B and C. Only a toast is shown;
        // selectedPattern, the clipboard and the dialog are left untouched.
        if (castOnStitch <= 1) {

            // Example: width 8 gives rowA1 4 and castOn 4 - 2 = 2, so castOnStitch 1 is refused.
            // Width 12 gives rowA1 6, castOn 4 and castOnStitch 2, the smallest width that passes.
            Toast.makeText(owner.context,
                    "Use a finer yarn to knit a sock this small!",
                    Toast.LENGTH_LONG).show();

        } else {

            // Each decreasing short row works one stitch fewer: for rowA1 = 32 these are 31, 30,
            // 29 and 28.
            final int lengthAB = rowA1 - 1;
            // At the smallest accepted rowA1 of 6, these four rows work 5, 4, 3 and 2 stitches, so
            // none falls below 1.
            final int rowC1 = rowA1 - 2;
            final int lengthCD = rowA1 - 3;
            final int lengthEF = rowA1 - 4;

            // The 3.5 makes this floating division: 32 / 3.5 = 9.14, rounded up to 10 stitches for
            // each side of the heel.
            final double heel = Math.ceil(rowA1 / 3.5);
            // With heel = 10, the stitch counts left on the tip read 9, 9, 8 and 8.
            final int lengthOK = (int) heel - 1;
            // startO equals lengthOK and lengthPL equals lengthPK, so the first two increasing
            // rows share one remaining count and the next two share another.
            final int startO = (int) heel - 1;
            final int lengthPK = (int) heel - 2;
            final int lengthPL = (int) heel - 2;

            // These are the stitches between the two wrapped groups: 32 - 20 = 12. The increasing
            // rows then work 12, 12, 13 and 14.
            final int midLength = rowA1 - (int) (heel * 2);
            // At rowA1 = 6, heel is ceil(1.71) = 2 and midLength is 6 - 4 = 2, so the increasing
            // rows work 2, 2, 3 and 4 stitches.
            final int lengthKM = midLength + 0;
            final int lengthKL = midLength + 0;
            final int lengthJM = midLength + 1;
            final int lengthJL = midLength + 2;

            // The heel takes two rows per heel stitch, and dividing by rows per inch gives its
            // length. For example, 20 rows at 10 per inch is 2.0 inches, rounded to one decimal.
            // The foot is worked to the working length minus this.
            final double decell = heel * 2 / gaugeHeight;
            final double rawheelLength = Math.round(decell * 10) / 10.0;
            // Rounding again after the subtraction keeps the printed foot length to one decimal:
            // 9.0 with a 2.3 inch heel turn gives 6.7.
            final double finishFoot = footLength - rawheelLength;
            final double footLengthReal = Math.round(finishFoot * 10) / 10.0;

            String titleA;

            // Custom titles do not use gender, shoe size or country.
            if (owner.gender.equals("Custom")) {

                titleA = "Custom size 'Toe Up' socks";

            } else {

                // Preset titles print owner's gender, shoeSize and country as they are stored on
                // the activity, with no formatting.
                titleA =
                        "'Toe Up' socks for " + owner.gender + ", shoes size "
                                + owner.shoeSize + " (" + owner.country + ")";
            }

            // With 0% ease the rounded input is printed; otherwise the reduced values are printed
            // with the ease noted.
            if (owner.easePercent.equals("0%")) {

                // This header prints the point-separated rounded input, while the ease header
                // prints prettylength and adjustedcircum, which keep the locale's separator, so in
                // a comma locale the two headers differ in format.
                owner.selectedPattern =
                        titleA + "\n\n" + "Foot Length = " + lengthtroubled
                                + " inches\n\n" + "Circumference around ball of foot: "
                                + circumtroubled + " inches";

            } else {

                owner.selectedPattern =
                        titleA + "\n\n" + "Foot Length = " + prettylength
                                + " inches (inc " + owner.easePercent
                                + " negative ease)\n\n"
                                + "Circumference around ball of foot: "
                                + adjustedcircum + " inches (inc "
                                + owner.easePercent + " negative ease)";
            }

            // The text is built by appending, so the statement order is the printed order of the
            // pattern.
            owner.selectedPattern =
                    owner.selectedPattern
                            + "\n\n"
                            + "Needles: Four double pointed needles to match your yarn.\n\n";

            owner.selectedPattern = owner.selectedPattern + "Toe:\n\n";

            // castOn is an int, so it prints with no decimal part; the same holds for every stitch
            // count in the text.
            owner.selectedPattern =
                    owner.selectedPattern + "Cast on " + castOn
                            + " stitches using the backward loop method (see terms below).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Knit 1 row (refer to the needle holding the stitches as needle A).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Turn over so the cast on edge faces UP and the yarn is to the "
                            + "RIGHT. Hold the yarn back and away from you and bring the cast on tail "
                            + "over the yarn and then drop it between the working yarn and the needle.\n\n";

            // Each of the two needles takes castOnStitch stitches, so B and C together hold castOn
            // stitches, the same number as needle A.
            owner.selectedPattern =
                    owner.selectedPattern
                            + "With two DPN's pick up and knit "
                            + castOnStitch
                            + " stitches from the first four loops of the cast on row "
                            + "(refer to this needle as needle B). Repeat on the third needle (refer to " +
                    "the third needle as C).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "TIP: Place a marker between needles A and C to mark the beginning of the round.\n\n";

            owner.selectedPattern = owner.selectedPattern + "Shape the Toe:\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Work an increase round as follows:\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Needle A: k1, kfb , knit until 2 sts remain, kfb, k1.\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Needle B: k1, kfb, knit to end.\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Needle C: knit until 2 sts remain, kfb, k1.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Work another increase round as follows: "
                            + "(This is the method you will use for all future increase rounds)\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Needle A: k1, L1 on right edge of next stitch, knit until 2 sts remain, knit "
                            + "next stitch, then L1 in left side of stitch just knitted, k1.\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Needle B: k1, L1 on right edge of next stitch, knit to end.\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Needle C: knit until 2 sts remain, knit next stitch, then L1 in left side of stitch just "
                            + "knitted, k1.\n\n";

            // The increases end at width stitches with rowA1, which is half of them, on needle A.
            owner.selectedPattern =
                    owner.selectedPattern
                            + "Alternate increase and plain rounds until there are a total of "
                            + width + " stitches (there should be " + rowA1
                            + " stitches on needle A).\n\n";

            owner.selectedPattern = owner.selectedPattern + "Shape the Foot:\n\n";

            // Doubles are joined through Double.toString, so these print with a point in every
            // locale, and a whole value keeps its .0, as in 7.0 inches.
            owner.selectedPattern =
                    owner.selectedPattern + "Work even until foot measures " + footLengthReal
                            + " inches from the cast on edge (the heel turn adds "
                            + rawheelLength + " inches).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Note: The stitches on needle A will be the instep; the stitches on "
                            + "needles B and C are the sole.\n\n";

            owner.selectedPattern = owner.selectedPattern + "Shape the Heel:  (short row, using "
                    + "the 'single wrap and turn' method to avoid holes.)\n\n";

            // The heel rows count from rowA1 because B and C together hold width - rowA1 = rowA1
            // stitches once they are all on C.
            owner.selectedPattern =
                    owner.selectedPattern
                            + "Knit to the end of needle A then place the stitches from needle A onto a stitch "
                            + "holder. Transfer the stitches on needle B to needle C. You will now be working short " +
                    "rows on the stitches on needle C.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Decreasing short rows (when slipping stitches, always slip as purl " +
                    "unless instructed otherwise).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "With the knit side facing, knit " + lengthAB
                            + " stitches, wrap as follows:\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Bring yarn to front, slip 1, take yarn to back as to knit, turn so purl side faces "
                            + "(there should be no stitches remaining on the left hand needle when you turn), " +
                    "slip the wrapped stitch.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "With the purl side still facing, purl " + rowC1
                            + " stitches. Slip 1, turn so the knit side faces (there should be no stitches on " +
                    "the left needle when you turn), wrap stitch as follows: Bring yarn to front, slip 1, bring " +
                    "yarn to back (there should be 1 wrapped stitch on each edge of the work).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Knit " + lengthCD
                            + " stitches, wrap the next stitch, turn so the purl side faces "
                            + "(there should be 1 stitch on the left hand needle when you turn), slip the wrapped " +
                    "stitch.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Purl " + lengthEF + " stitches, slip 1, turn "
                            + "(there should be 1 stitch on the left needle when you turn). "
                            + "Wrap and slip the wrapped stitch (there should be 2 wrapped stitches on each edge of " +
                    "the work).\n\n";

            // heel is a double from Math.ceil, so the cast keeps the text to a whole number such
            // as 10 rather than 10.0.
            owner.selectedPattern =
                    owner.selectedPattern + "Work in pattern as established always working 1 "
                            + "stitch less each row until you work a row with " + midLength
                            + " purled stitches. There should be " + (int) heel
                            + " stitches on the left needle.\n" + "Slip, turn work so knit side faces, wrap and "
                            + "slip the wrapped stitch to complete this row.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Increasing short rows.\n" + "These instructions are for single wrapped "
                            + "heels and they instruct you to knit or purl stitches with their wraps. The purpose of " +
                    "working stitches with their wraps is to hide the wraps; if you don't mind wraps showing, ignore " +
                    "this instruction.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Don't forget to turn and wrap at the end of the "
                            + "final decrease short row. This means you will be slipping what "
                            + "seems to be the first stitch in the next row.\n\n";

            // Only the first four increasing rows are written out; the paragraph after them tells
            // the knitter to keep adding one stitch per row.
            owner.selectedPattern =
                    owner.selectedPattern + "Knit " + lengthKM
                            + " stitches, knit the next stitch together with it's wrap, "
                            + "turn (" + lengthOK + " stitches remain on left tip).\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Slip first stitch, purl " + lengthKL
                            + " stitches, purl next stitch with wrap, turn (" + startO
                            + " stitches remain).\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Slip first stitch, knit " + lengthJM
                            + " stitches, knit next stitch with wrap, turn (" + lengthPK
                            + " stitches remain).\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Slip first stitch, purl " + lengthJL
                            + " stitches, purl next stitch with wrap, turn " + "("
                            + lengthPL
                            + " stitches remain).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Continue, always working 1 additional stitch for "
                            + "each row until you are knitting all stitches (the heel will fold over "
                            + "itself and look like a flap).\n\n";

            // The leg section and the glossary after it are fixed text with no computed values.
            owner.selectedPattern = owner.selectedPattern + "Leg:\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Turn the work so the knit side faces, pick up stitches and "
                            + "begin working rounds. Continue working in a round using your prefered "
                            + "design (rib, plain or fancy).\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Pick up the stitches from the holder and "
                            + "distribute onto 3 or 4 needles, whichever you prefer. "
                            + "Continue working round until the sock is the desired length, " +
                    "finish with ribbing if required, then bind off.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "TIP: before starting a round you could use the 'lift 1 and knit "
                            + "together technique' to avoid holes either side of sock.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Abbreviations & Terms\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Backward Loop Cast On\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Step 1: With your knitting needle and the tail of your yarn in your "
                            + "dominant hand, make sure there is few inches on your "
                            + "tail so you can sew it in later.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Tip: You can begin with a slip knot if you wish, "
                            + "but it is not necessary.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Step 2: Take your yarn with your other hand and "
                            + "stretch it out a few inches from your needle.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Step 3: Take your index finger and wrap the yarn "
                            + "around it, you can use your thumb instead if you prefer. "
                            + "Begin by going over the top, to under, and then around to "
                            + "the top again, you should now have a loop on your finger.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Step 4: Slide your knitting needle into the side of the loop, next to your finger.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "Step 5: Pull your finger out of the loop and tighten the yarn onto the needle.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "Repeat steps 3-5 until you have cast on the "
                            + "number of stitches required.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern + "L1 (Lifted increase). Work before or after a "
                            + "stitch except when working the first increase round.\n\n";

            owner.selectedPattern =
                    owner.selectedPattern
                            + "KFB (Knit into front and back of same stitch). A type of increase, used on "
                            + "the first increase round only.\n\n";

            // The full text is copied before the dialog opens, so it stays on the clipboard
            // whichever button is pressed.
            final ClipboardManager clipboard = (ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE);

            // setText replaces whatever the clipboard held with the whole pattern, glossary
            // included.
            clipboard.setText(owner.selectedPattern);

            // The dialog uses owner.context, the same context as the toasts above.
            final AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);

            // setCancelable(true) below also lets the back key close the dialog, and then none of
            // the three button listeners runs.
            builder.setTitle("Sock Pattern");
            // Each button listener gets this instance so it can reach owner.selectedPattern.
            builder.setMessage(owner.selectedPattern)
                    .setCancelable(true)
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("Close", new PatternDialogCancelListener2(this))
                    .setNeutralButton("Export", new PatternExportListener(this))
                    .setNegativeButton("Save as PDF", new SavePdfListener2(this));

            // A new dialog is created on every successful click, and this listener keeps no
            // reference to it.
            final AlertDialog alertpatternDialog = builder.create();

            alertpatternDialog.show();
        }
    }

    /**
     * Parses only to test and drops the value, so each caller parses again. parseDouble trims
     * surrounding whitespace, so " 9.5 " counts as a number while blank text does not.
     */
    private static boolean isNumber(final String text) {

        try {
            Double.parseDouble(text);
            return true;
        } catch (final NumberFormatException e) {
            return false;
        }
    }
}
