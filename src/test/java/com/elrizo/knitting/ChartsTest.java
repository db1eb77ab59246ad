/*
 * Robolectric tests for the home screen's three chart buttons. Each test seeds pattern rows,
 * starts main, taps a chart button and reads back what the chart screen draws onto a Canvas. pie
 * lays out the chart activity's root view at 480 by 800 and draws it into a bitmap. It then
 * rebuilds a "Title: label angle, ..." string from the shadow canvas's text and arc history, so
 * each expected angle is that value's share of 360 degrees.
 */
package com.elrizo.knitting;

import static com.elrizo.knitting.HomeScreenTest.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

/** J42: the pie charts of patterns by garment, yarn type and gender. */
public class ChartsTest extends AppTestBase {

	@Test
	public void chartButtonsDrawOneSlicePerValueInTheRatioOfTheCounts() throws Exception {
		// A name with an apostrophe must not break the counting SQL.
		prefs.edit().putString("garments", ",Jumper,Mum's").commit();
		// Four patterns in all, so each is worth 90 degrees: two Jumpers give 180, Mum's gives 90,
		// and the row with an empty garment counts as None.
		insert("patterns", "gender", "Baby", "garment", "Jumper", "wooltype", "Aran / Fisherman");
		insert("patterns", "gender", "Baby", "garment", "Jumper", "wooltype", "Aran / Fisherman");
		insert("patterns", "gender", "Baby", "garment", "Mum's", "wooltype", "4Ply / Sport");
		insert("patterns", "gender", "Woman", "garment", "", "wooltype", "");
		main home = startMain();

		// The chart screen starts only once the exit transition has ended.
		home.findViewById(R.id.chartgarment).performClick();
		// A click alone starts no activity; idle() runs the pending transition before next() can
		// take the started chart.
		assertNull(shadowOf(home).peekNextStartedActivity());
		idle();
		assertEquals("Garments: None 90, Jumper 180, Mum's 90", pie(next(home)));

		click(home, R.id.chartwool);
		assertEquals("Yarn Types: None 90, 4Ply / Sport 90, Aran / Fisherman 180", pie(next(home)));
		click(home, R.id.chartgender);
		// Three Baby rows give 270 and one Woman row gives 90; no None slice appears because every
		// row has a gender.
		assertEquals("Genders: Baby 270, Woman 90", pie(next(home)));
	}

	/** Draws the chart screen: its title, then each slice's label and angle in degrees, in order. */
	private static String pie(Activity chart) {
		View view = ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
		view.layout(0, 0, 480, 800);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// The chart labels each slice as it draws it, and writes the title last.
		String pie = drawn.getDrawnTextEvent(drawn.getTextHistoryCount() - 1).text + ":";
		for (int i = 0; i < drawn.getArcPaintHistoryCount(); i++) {
			pie += (i > 0 ? "," : "") + " " + drawn.getDrawnTextEvent(i).text + " "
					+ Math.round(drawn.getDrawnArc(i).sweepAngle);
		}
		return pie;
	}
}
