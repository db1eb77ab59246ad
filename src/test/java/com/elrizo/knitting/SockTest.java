/*
 * Drives the toe-up and advanced sock calculators. It checks their input toasts, the pattern text
 * in the dialog, the clipboard and export copies, and the saved PDF and its copy in the pattern
 * folder. sockScreen opens a calculator from a fresh main screen, and choose and type fill its
 * spinners and fields. Each calc click shows the pattern dialog, whose buttons then export or save
 * the pattern. saveAndCopy follows the save path from a shown pattern dialog to the one copy in
 * the folder.
 */
package com.elrizo.knitting;

import static com.elrizo.knitting.CalculatorsTest.choose;
import static com.elrizo.knitting.CalculatorsTest.clipboard;
import static com.elrizo.knitting.CalculatorsTest.exported;
import static com.elrizo.knitting.CalculatorsTest.pdfText;
import static com.elrizo.knitting.CalculatorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;

/** The toe-up and advanced sock pattern calculators. */
public class SockTest extends AppTestBase {

	private static <T extends Activity> T sockScreen(int buttonId) throws Exception {
		calculators menu = open(startMain(), R.id.calculators);
		click(menu, buttonId);
		return next(menu);
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Saves the shown pattern as a PDF, copies it into the pattern folder and returns the copy. */
	private File saveAndCopy(String prefix) {
		// The pattern dialog's negative button saves the PDF and asks whether to copy it.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Copy Sock PDF", title(dialog()));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The copy's name is the prefix followed by three two-digit groups; exactly one file must
		// match, so the folder must hold no earlier copy with that prefix.
		File[] copies = folder.listFiles((dir, name) -> name.matches(prefix + "_\\d\\d-\\d\\d-\\d\\d\\.pdf"));
		assertEquals(1, copies.length);
		return copies[0];
	}

	@Test
	public void toeUpSockPatternForAShoeSizeIsSavedAndCopied() throws Exception {
		sock screen = sockScreen(R.id.calcs_sock);
		choose(screen, R.id.sock_country, 1);
		choose(screen, R.id.sock_size, 8);
		// British 9 for a man fills in the same 10.9 and 9.7 inches as the sock size guide.
		assertEquals("10.9", text(screen, R.id.sock_footlength));
		assertEquals("9.7", text(screen, R.id.sock_footcircum));
		click(screen, R.id.sock_calc);
		// Without gauges no pattern is shown.
		assertEquals("Gauge stitch has not been input!", toast());

		type(screen, R.id.sock_gaugestitch, "32");
		type(screen, R.id.sock_gaugerow, "40");
		click(screen, R.id.sock_calc);
		String pattern = message(dialog());
		assertEquals("Sock Pattern", title(dialog()));
		assertTrue(pattern.startsWith("'Toe Up' socks for Man, shoes size 9 (British)\n\nFoot Length = 10.9 inches\n\n"
				+ "Circumference around ball of foot: 9.7 inches"));
		assertTrue(pattern.contains("Cast on 20 stitches"));
		// 38 is half of 76, so the stitches are split evenly between two needles.
		assertTrue(pattern.contains("there are a total of 76 stitches (there should be 38 stitches on needle A)"));
		// Showing the pattern also puts it on the clipboard.
		assertEquals(pattern, clipboard(screen));
		// The neutral button exports the same text under the "KPD - Sock Pattern" title.
		press(dialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(pattern, exported(screen, "KPD - Sock Pattern"));

		// The dialog is shown again because saveAndCopy starts from it.
		click(screen, R.id.sock_calc);
		File copy = saveAndCopy("KPD_Man_9_socks");
		String text = pdfText(new File(folder, "tmp/sock.pdf"));
		assertTrue(text, text.contains("KPD Sock Pattern"));
		assertTrue(text, text.contains("Cast on 20 stitches using the backward loop method"));
		// The copy's text matches the PDF written under tmp.
		assertEquals(text, pdfText(copy));
	}

	@Test
	public void toeUpSockChecksCustomSizesEaseAndTinySocks() throws Exception {
		sock screen = sockScreen(R.id.calcs_sock);
		// Item 4 is the custom size, where the foot measurements are typed in.
		choose(screen, R.id.sock_gender, 4);
		type(screen, R.id.sock_footlength, "");
		click(screen, R.id.sock_calc);
		assertEquals("No foot length entered!", toast());
		// A lone dot is not empty but is not a number, so the number check fires instead of the
		// empty check.
		type(screen, R.id.sock_footlength, ".");
		type(screen, R.id.sock_footcircum, "8");
		click(screen, R.id.sock_calc);
		assertEquals("Measurements must be numbers!", toast());

		type(screen, R.id.sock_footlength, "9");
		type(screen, R.id.sock_gaugestitch, "32");
		type(screen, R.id.sock_gaugerow, "40");
		click(screen, R.id.sock_calc);
		assertTrue(message(dialog()).startsWith("Custom size 'Toe Up' socks\n\nFoot Length = 9 inches"));
		// A 9 by 8 inch foot at these gauges casts on 16.
		assertTrue(message(dialog()).contains("Cast on 16 stitches"));

		// 10% negative ease takes 0.9 and 0.8 inches off.
		choose(screen, R.id.sock_ease, 2);
		click(screen, R.id.sock_calc);
		assertTrue(message(dialog()).startsWith("Custom size 'Toe Up' socks\n\nFoot Length = 8.1 inches (inc 10% "
				+ "negative ease)\n\nCircumference around ball of foot: 7.2 inches (inc 10% negative ease)"));
		AlertDialog shown = dialog();

		type(screen, R.id.sock_footlength, "2");
		type(screen, R.id.sock_footcircum, "1");
		type(screen, R.id.sock_gaugestitch, "8");
		type(screen, R.id.sock_gaugerow, "8");
		click(screen, R.id.sock_calc);
		// The check stops before any dialog is built, so the last one shown stays on screen.
		assertEquals("Use a finer yarn to knit a sock this small!", toast());
		assertEquals(shown, dialog());
	}

	@Test
	public void advancedSockPatternForAShoeSizeIsSavedAndCopied() throws Exception {
		sock2 screen = sockScreen(R.id.calc_sock2);
		// Toe-up is chosen here; without this click the pattern comes out top down, as the last
		// test shows.
		click(screen, R.id.sock2_toeup);
		choose(screen, R.id.sock2_gender, 1);
		choose(screen, R.id.sock2_size, 7);
		// Woman, American 8 gives 9.8 inches.
		assertEquals("9.8", text(screen, R.id.sock2_footlength));
		choose(screen, R.id.sock2_gender, 4);
		type(screen, R.id.sock2_footlength, "");
		click(screen, R.id.sock2_calc);
		assertEquals("No foot length entered!", toast());
		type(screen, R.id.sock2_footlength, ".");
		type(screen, R.id.sock2_footcircum, "9");
		click(screen, R.id.sock2_calc);
		// The advanced screen words this toast differently from the toe-up screen.
		assertEquals("Foot measurements must be numbers!", toast());

		choose(screen, R.id.sock2_gender, 1);
		choose(screen, R.id.sock2_size, 7);
		type(screen, R.id.sock2_gaugestitch, "32");
		type(screen, R.id.sock2_gaugerow, "40");
		click(screen, R.id.sock2_calc);
		String pattern = message(dialog());
		assertEquals("Advanced Sock Pattern", title(dialog()));
		assertTrue(pattern.startsWith("'Toe-up' socks for Woman, shoes size 8 (American)\n\nFoot Length = 9.8 inches"
				+ "\n\nCircumference around ball of foot: 8.7 inches\n\nThe number of stitches to work for the heel / toe = 34"));
		assertTrue(pattern.contains("The number of rows between the end of the toe to the beginning of the heel = 51"));
		assertTrue(pattern.endsWith("Work to desired shaft length & cast off\n\n\n\nFormula by Jordan Example"));
		// The clipboard holds lastInput, the text the screen last built.
		assertEquals(screen.lastInput, clipboard(screen));
		press(dialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(pattern, exported(screen, "KPD - Sock Pattern"));

		click(screen, R.id.sock2_calc);
		File copy = saveAndCopy("KPD_Woman_8_socks2");
		String text = pdfText(new File(folder, "tmp/sock2.pdf"));
		assertTrue(text, text.contains("KPD Advanced Sock Pattern"));
		assertTrue(text, text.contains("Formula by Jordan Example"));
		assertEquals(text, pdfText(copy));
	}

	@Test
	public void advancedSockWorksTopDownWithEaseAndWarnsOnShortFeet() throws Exception {
		sock2 screen = sockScreen(R.id.calc_sock2);
		choose(screen, R.id.sock2_gender, 4);
		choose(screen, R.id.sock2_ease, 2);
		// 10 and 9 inches less 10% give the 9 and 8.1 inches that the pattern shows.
		type(screen, R.id.sock2_footlength, "10");
		type(screen, R.id.sock2_footcircum, "9");
		type(screen, R.id.sock2_gaugestitch, "32");
		type(screen, R.id.sock2_gaugerow, "40");
		click(screen, R.id.sock2_calc);
		String pattern = message(dialog());
		assertTrue(pattern.startsWith("'Top down' custom size socks with 10% negative ease\n\nFoot Length = 9 inches "
				+ "(inc ease)\n\nCircumference around ball of foot: 8.1 inches (inc ease)\n\n"
				+ "Cast on or chain 64 stitches and work to desired shaft length"));
		// Top-down patterns end without the toe-up's cast-off line.
		assertFalse(pattern.contains("cast off"));
		AlertDialog shown = dialog();

		// Heel and toe take more rows than a 2 inch foot has.
		type(screen, R.id.sock2_footlength, "2");
		click(screen, R.id.sock2_calc);
		assertEquals("Unusual sock output, check your input values!", toast());
		assertEquals(shown, dialog());
		// The warning comes after the text is built: lastInput already has the new 1.8 inch foot
		// (2 less 10%), while the dialog shown is still the old one.
		assertTrue(screen.lastInput.startsWith("'Top down' custom size socks with 10% negative ease\n\nFoot Length = 1.8"));
	}
}
