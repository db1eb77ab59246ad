/*
 * Drives each calculator from main through the calculators menu by typing into fields, changing
 * spinners and clicking. It then checks the toasts for bad input, the result dialog's title and
 * message, the clipboard copy, the share intent and the saved PDF. The expected strings pin the
 * calculators' arithmetic exactly, including spacing and blank lines, so a change in wording or
 * rounding fails here. type, choose, clipboard, exported and pdfText are package-visible statics.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/** The calculators menu and its calculators: buttonholes, sleeve, even rows, yarn substitution, units. */
public class CalculatorsTest extends AppTestBase {

	/**
	 * Goes main, then menu, then calculator, idling at each click so the exit transition ends
	 * before next takes the started screen.
	 */
	private static <T extends Activity> T calculator(int buttonId) throws Exception {
		calculators menu = open(startMain(), R.id.calculators);
		click(menu, buttonId);
		return next(menu);
	}

	/**
	 * Only sets the text and does not idle; text watchers fire synchronously with setText, which
	 * the converter checks rely on.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void choose(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	static String clipboard(Activity activity) {
		return String.valueOf(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
	}

	/** The text that Export hands to the share chooser, after checking its subject. */
	static String exported(Activity activity, String subject) {
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so that inner intent is
		// unpacked before its type, subject and text are checked.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static String pdfText(File pdf) throws IOException {
		try (PDDocument document = Loader.loadPDF(pdf)) {
			// Collapses whitespace runs to one space so line breaks in the extracted text don't
			// matter. This is why the PDF checks join two instruction lines with a single space.
			return new PDFTextStripper().getText(document).replaceAll("\\s+", " ");
		}
	}

	private void assertOpensPdf(Activity activity, int buttonId, File pdf) {
		click(activity, buttonId);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(pdf), view.getData());
		assertEquals("application/pdf", view.getType());
	}

	private static String row(ListView list, int position) {
		// Builds the row view straight from the adapter, so it works without the ListView being
		// laid out.
		android.view.View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.sg_column0)).getText() + " "
				+ ((TextView) row.findViewById(R.id.sg_column1)).getText();
	}

	@Test
	public void calculatorsMenuOpensEachCalculatorAndLeaves() throws Exception {
		main home = startMain();
		calculators menu = open(home, R.id.calculators);
		int[] buttons = {R.id.calcs_convert, R.id.calcs_woolsubcalc, R.id.calcs_button, R.id.calcs_sleeve,
				R.id.calcs_sock, R.id.calc_sock2, R.id.calcs_row_increase_decrease};
		Class<?>[] screens = {convert.class, woolsubcalc.class, buttoncalc.class, sleeve.class, sock.class,
				sock2.class, rowincdec.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Nothing starts until idle lets the menu's exit transition finish.
			assertNull("started before the transition ended", shadowOf(menu).getNextStartedActivity());
			idle();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		click(menu, R.id.calcs_mainmenu);
		assertTrue(menu.isFinishing());

		menu = open(home, R.id.calculators);
		click(menu, R.id.calcs_exit);
		Intent exit = shadowOf(menu).getNextStartedActivity();
		assertEquals(main.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		// Masks the flags so any other bits set on the intent don't affect the check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void buttonholeSpacingExportsAndSavesAPdfToOpen() throws Exception {
		buttoncalc calc = calculator(R.id.calcs_button);
		click(calc, R.id.calc);
		assertEquals("Enter number of stitches/rows", toast());

		type(calc, R.id.totnumrowstitch, "43");
		type(calc, R.id.stitchesbeforefirsthole, "3");
		type(calc, R.id.stitchesafterlasthole, "3");
		type(calc, R.id.numberofbuttonholes, "5");
		type(calc, R.id.numberstitchesperhole, "2");
		click(calc, R.id.calc);
		// 43 stitches hold 5 holes of 2 (10 stitches) and 4 gaps of 6 (24 stitches), leaving 9 for
		// the edges. Those 9 appear as 5 before and 4 after, not the typed 3 and 3.
		String expected = "Work 5 stitches \n\n* Work 2 stitches for buttonhole and then 6 stitches \n\n"
				+ "Repeat from * a further 3 times\n\nWork 2 stitches for last buttonhole\n\nWork 4 stitches to finish";
		assertEquals("Button Hole Instructions", title(dialog()));
		assertEquals(expected, message(dialog()));
		assertEquals(expected, clipboard(calc));
		press(dialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(expected, exported(calc, "KPD - Button Calculator"));

		click(calc, R.id.calc);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		File pdf = new File(folder, "tmp/button.pdf");
		String text = pdfText(pdf);
		assertTrue(text, text.contains("KPD Button Hole Instructions"));
		assertTrue(text, text.contains("Repeat from * a further 3 times Work 2 stitches for last buttonhole"));
		assertOpensPdf(calc, R.id.buttoncalc_open_pdf, pdf);
	}

	@Test
	public void buttonholeRulesCoverRowsSmallTotalsAndCrowding() throws Exception {
		buttoncalc calc = calculator(R.id.calcs_button);
		choose(calc, R.id.buttonholeson, 1);
		// Position 1 switches the form to rows, which also relabels the total field.
		assertEquals("Total number of Rows", calc.totalRowsLabel.getText().toString());
		type(calc, R.id.totnumrowstitch, "5");
		click(calc, R.id.calc);
		assertEquals("Minimum number of stitches/rows is 10", toast());

		// Two holes need no repeat line.
		String[] inputs = {"20", "2", "2", "2", "3"};
		int[] ids = {R.id.totnumrowstitch, R.id.stitchesbeforefirsthole, R.id.stitchesafterlasthole,
				R.id.numberofbuttonholes, R.id.numberstitchesperhole};
		for (int i = 0; i < ids.length; i++) {
			type(calc, ids[i], inputs[i]);
		}
		click(calc, R.id.calc);
		// 2 + 3 + 10 + 3 + 2 accounts for all 20 rows.
		assertEquals("Work 2 rows \n\nWork 3 rows for buttonhole and then 10 rows \n\nWork 3 rows for last buttonhole"
				+ "\n\nWork 2 rows to finish", message(dialog()));

		type(calc, R.id.totnumrowstitch, "40");
		type(calc, R.id.numberofbuttonholes, "10");
		// With 3 rows per hole and 2 at each end, 10 holes use 34 of the 40 rows, leaving 6 rows
		// for 9 gaps.
		click(calc, R.id.calc);
		assertEquals("Too many buttonholes for the number of stitches/rows", toast());
	}

	@Test
	public void sleeveShapingExportsAndSavesAPdfToOpen() throws Exception {
		sleeve calc = calculator(R.id.calcs_sleeve);
		click(calc, R.id.calcsleeve);
		assertEquals("Enter Maximum number of stitches", toast());

		type(calc, R.id.maxstiches, "80");
		type(calc, R.id.minstitches, "60");
		type(calc, R.id.rows, "45");
		click(calc, R.id.calcsleeve);
		// 80 − 60 is 20 stitches, which takes 10 shaping rows of one stitch at each end, spread
		// over 45 rows. Since 45 / 10 is 4.5, half fall every 4th row (20 rows) and half every 5th
		// (25 rows).
		String expected = "Increase or Decrease\n1 stitch at each end of every 4th row 5 times (20 rows = 10 stitches)"
				+ "\n\n1 stitch at each end of every 5th row 5 times (25 rows = 10 stitches)\n\n"
				+ "Total stitches increased/decreased = 20 (10 each side)\nTotal rows knitted = 45";
		assertEquals("Sleeve Instructions", title(dialog()));
		assertEquals(expected, message(dialog()));
		assertEquals(expected, clipboard(calc));
		press(dialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(expected, exported(calc, "KPD - Sleeve Calculator"));

		click(calc, R.id.calcsleeve);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		File pdf = new File(folder, "tmp/sleeve.pdf");
		String text = pdfText(pdf);
		assertTrue(text, text.contains("KPD Sleeve Instructions"));
		assertTrue(text, text.contains("every 5th row 5 times (25 rows = 10 stitches)"));
		assertOpensPdf(calc, R.id.sleeve_open_pdf, pdf);
	}

	@Test
	public void sleeveRulesCheckParityLimitsAndOrdinals() throws Exception {
		sleeve calc = calculator(R.id.calcs_sleeve);
		type(calc, R.id.maxstiches, "81");
		type(calc, R.id.minstitches, "60");
		type(calc, R.id.rows, "45");
		click(calc, R.id.calcsleeve);
		// 81 and 60 differ in parity, so their difference can't split equally between the two
		// ends.
		assertEquals("Both Maximun & Minimum stitch values must be either Odd or Even", toast());
		type(calc, R.id.maxstiches, "300");
		click(calc, R.id.calcsleeve);
		assertEquals("Number of stitches must not exceed 250", toast());
		type(calc, R.id.maxstiches, "80");
		type(calc, R.id.rows, "5");  // 10 pairs to shape in 5 rows
		click(calc, R.id.calcsleeve);
		assertEquals("Number of Rows must be at least half the stitch difference", toast());

		// 11, 12 and 13 take "th"; 22 takes "nd".
		type(calc, R.id.maxstiches, "64");
		type(calc, R.id.minstitches, "60");
		type(calc, R.id.rows, "23");
		// 64 − 60 needs 2 shapings, which 23 rows split as 11 + 12. Below, 44 rows divide evenly
		// into two of 22, so the second line is empty, hence the four line breaks.
		click(calc, R.id.calcsleeve);
		assertTrue(message(dialog()).contains("every 11th row 1 times (11 rows = 2 stitches)\n\n"
				+ "1 stitch at each end of every 12th row 1 times (12 rows = 2 stitches)"));
		type(calc, R.id.rows, "44");
		click(calc, R.id.calcsleeve);
		assertTrue(message(dialog()).contains("every 22nd row 2 times (44 rows = 4 stitches)\n\n\n\n"));
	}

	@Test
	public void evenRowShapingSpreadsDecreasesAndIncreases() throws Exception {
		rowincdec calc = calculator(R.id.calcs_row_increase_decrease);
		click(calc, R.id.incdec_calc_button);
		assertEquals("You must input a value into both fields!", toast());

		type(calc, R.id.incdec_orig_row_stitches, "23");
		type(calc, R.id.incdec_row_by_stitches, "5");
		click(calc, R.id.incdec_radio_decrease);
		click(calc, R.id.incdec_calc_button);
		// 1 + (2 + 2) + 3 × (2 + 3) + (2 + 1) = 23 stitches worked. The 5 K2 tog leave 18.
		String expected = "Decrease 5 stiches evenly across a row of 23 leaving 18\n\nKnit 1\n"
				+ "( K2 tog, knit 2 ) 1 times\n( K2 tog, knit 3 ) 3 times\nK2 tog, knit 1";
		assertEquals("Decrease stiches evenly across a row", title(dialog()));
		assertEquals(expected, message(dialog()));
		assertEquals(expected, clipboard(calc));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(expected, exported(calc, "KPD - Even Row Increase / Decrease Calculator"));

		type(calc, R.id.incdec_orig_row_stitches, "20");
		click(calc, R.id.incdec_radio_increase);
		click(calc, R.id.incdec_calc_button);
		assertEquals("Increase stiches evenly across a row", title(dialog()));
		// 2 + 4 × 4 + 2 = 20 stitches knitted around 5 M1, giving 25.
		assertEquals("Increase 5 stiches evenly across a row of 20 making 25\n\nKnit 2\n( M1, knit 4 ) 4 times\n"
				+ "M1, knit 2", message(dialog()));
	}

	@Test
	public void evenRowShapingRefusesTooManyAndSplitsOddRemainders() throws Exception {
		rowincdec calc = calculator(R.id.calcs_row_increase_decrease);
		type(calc, R.id.incdec_orig_row_stitches, "23");
		type(calc, R.id.incdec_row_by_stitches, "12");
		click(calc, R.id.incdec_radio_decrease);
		click(calc, R.id.incdec_calc_button);
		// 12 is more than half of 23.
		assertEquals("Sorry, Unable to decrease by more than half of what is on your needle!", toast());
		// After the refusal the field is reset to 11, which is 23 / 2 rounded down.
		assertEquals("11", calc.rowByStitches.getText().toString());

		type(calc, R.id.incdec_row_by_stitches, "23");
		click(calc, R.id.incdec_radio_increase);
		click(calc, R.id.incdec_calc_button);
		assertEquals("Sorry, Unable to calculate increases greater than you have on your needle!", toast());
		// For increases the field is reset to one less than the stitch count: 22 for 23.
		assertEquals("22", calc.rowByStitches.getText().toString());

		// 23 over 5 increases leaves 3: the larger gaps sit together in the middle.
		type(calc, R.id.incdec_row_by_stitches, "5");
		click(calc, R.id.incdec_calc_button);
		assertEquals("Increase 5 stiches evenly across a row of 23 making 28\n\nKnit 2\n( M1, knit 4 ) 1 times\n"
				+ "( M1, knit 5 ) 3 times\nM1, knit 2", message(dialog()));
	}

	@Test
	public void yarnSubstitutionCountsBallsAndExports() throws Exception {
		woolsubcalc calc = calculator(R.id.calcs_woolsubcalc);
		click(calc, R.id.calc);
		assertEquals("Enter ball quantity", toast());
		// Zero gets the same toast as an empty field.
		type(calc, R.id.reqballs, "0");
		click(calc, R.id.calc);
		assertEquals("Enter ball quantity", toast());

		type(calc, R.id.reqballs, "5");
		type(calc, R.id.reqlength, "200");
		type(calc, R.id.sublength, "150");
		click(calc, R.id.calc);
		assertEquals("Required", title(dialog()));
		// 5 × 200 is 1000 feet, and 1000 / 150 is 6.67, rounded up to 7 balls.
		assertEquals("Buy 7 (150 feet) balls", message(dialog()));
		assertEquals("Buy 7 (150 feet) balls", clipboard(calc));
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Buy 7 (150 feet) balls", exported(calc, "KPD - Yarn Substitution Calulator"));

		// Yards against metres: 5 x 200 yd = 914.4 m, over 150 m balls.
		choose(calc, R.id.reqtype, 1);
		choose(calc, R.id.subtype, 2);
		click(calc, R.id.calc);
		// 914.4 / 150 is 6.1, still rounded up to 7.
		assertEquals("Buy 7 (150 metre) balls", message(dialog()));
	}

	@Test
	public void yarnSubstitutionOffersOnlyUnitsOfTheSameKind() throws Exception {
		woolsubcalc calc = calculator(R.id.calcs_woolsubcalc);
		// Position 3 is a weight unit, so the substitute spinner is rebuilt with only the two
		// weights.
		choose(calc, R.id.reqtype, 3);
		Spinner substitute = (Spinner) calc.findViewById(R.id.subtype);
		assertEquals(2, substitute.getCount());
		assertEquals("Ounces", substitute.getItemAtPosition(0));
		// 10 x 2 oz is 20 oz; a 50 g ball holds 1.7637 oz, so 11.3 balls.
		type(calc, R.id.reqballs, "10");
		type(calc, R.id.reqlength, "2");
		type(calc, R.id.sublength, "50");
		choose(calc, R.id.subtype, 1);
		click(calc, R.id.calc);
		assertEquals("Buy 12 (50 gram) balls", message(dialog()));

		choose(calc, R.id.reqtype, 0);
		// Choosing the length unit at position 0 brings back the three length units.
		assertEquals(3, substitute.getCount());
		assertEquals("Metres", substitute.getItemAtPosition(2));
	}

	@Test
	public void converterShowsEveryUnitAndKeepsTheValue() throws Exception {
		convert calc = calculator(R.id.calcs_convert);
		choose(calc, R.id.sg_type, 1);
		type(calc, R.id.sg_value, "2");
		ListView list = (ListView) calc.findViewById(R.id.sizeguidelist);
		// Shows 2 feet in each unit, rows in alphabetical order; yard is cut to six decimals.
		String[] rows = {"centimeter 60.96", "foot 2.0", "inch 24.0", "meter 0.6096", "millimeter 609.6",
				"yard 0.666667"};
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], row(list, i));
		}
		// The typed text itself is saved to preferences as convert_value.
		assertEquals("2", prefs.getString("convert_value", null));

		// Clearing the field, or a lone point, keeps the last list.
		type(calc, R.id.sg_value, "");
		type(calc, R.id.sg_value, ".");
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("yard 0.666667", row(list, 5));
	}

	@Test
	public void converterFallsBackToTheFirstWeightForALengthOnlyType() throws Exception {
		convert calc = calculator(R.id.calcs_convert);
		// Position 5 of the length group is chosen first. The weight group has no such position,
		// so after the group switch the selection falls back to gram.
		choose(calc, R.id.sg_type, 5);
		type(calc, R.id.sg_value, "1000");
		choose(calc, R.id.sg_group, 1);
		assertEquals("gram", ((Spinner) calc.findViewById(R.id.sg_type)).getSelectedItem());
		ListView list = (ListView) calc.findViewById(R.id.sizeguidelist);
		assertEquals(4, list.getAdapter().getCount());
		// 1000 g is 1 kg and about 2.2046 lb. The four weight rows again appear alphabetically:
		// gram, kilogram, ounce, pound.
		assertEquals("kilogram 1.0", row(list, 1));
		assertEquals("pound 2.2046", row(list, 3));
	}
}
