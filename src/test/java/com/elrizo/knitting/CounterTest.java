/*
 * Robolectric tests of the stand-alone row counter activity. A @Before step registers the three
 * raw sounds with ShadowMediaPlayer so the counter's player can load them. The tests reach the
 * counter from main, either through the Which Counter? dialog or directly. They type limits into
 * its fields, tap its up and down buttons, and check the button text, the info line, toasts, the
 * sound last loaded and the srowcount preferences. One test builds a fresh activity to show that
 * the values are restored after a restart.
 */
package com.elrizo.knitting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J20: the stand-alone row counter, reached from main's Row Counter button. */
public class CounterTest extends AppTestBase {

	/**
	 * Each sound is given a 300 ms duration and no preparation delay, so the player can prepare
	 * and play it without real media.
	 */
	@Before
	public void soundsArePlayable() {
		// The device's media player: it knows the three sounds the app ships.
		for (int id : new int[] { R.raw.rowsound, R.raw.repeatsound, R.raw.endsound })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.elrizo.knitting/" + id),
					new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	private static String text(counter c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	private static int playing(counter c) {
		// The shadow reports the resource id last set as the player's source, which the tests
		// compare with the R.raw ids.
		return shadowOf(c.player).getSourceResId();
	}

	@Test
	public void countsRowsWithoutAPatternAndKeepsThemAcrossARestart() throws Exception {
		// A previously viewed pattern counter makes main ask which counter to open; the negative
		// button picks the stand-alone one.
		prefs.edit().putString("lastviewedcounterpat", "7").putString("lastviewedcounterpatname", folder + "/hat.pdf").commit();
		main home = startMain();
		click(home, R.id.counter);
		AlertDialog which = dialog();
		assertEquals("Which Counter?", title(which));
		assertTrue(message(which).contains("(hat.pdf)"));
		press(which, AlertDialog.BUTTON_NEGATIVE);
		counter c = next(home);
		((EditText) c.findViewById(R.id.scounter_label1)).setText("Body");
		((EditText) c.findViewById(R.id.scounter_rowmax1)).setText("4");
		((EditText) c.findViewById(R.id.scounter_repeats1)).setText("2");
		// With 4 rows in 2 repeats each repeat is 2 rows. The 1st tap plays rowsound and the 2nd
		// ends repeat 1 and plays repeatsound. The 3rd shows 3 and is row 1 of repeat 2, and the
		// 4th reaches the maximum.
		click(c, R.id.scounter_rowup1);
		assertEquals(R.raw.rowsound, playing(c));
		click(c, R.id.scounter_rowup1);
		assertEquals(R.raw.repeatsound, playing(c));
		click(c, R.id.scounter_rowup1);
		assertEquals("3", text(c, R.id.scounter_rowup1));
		assertEquals("Row 1 of repeat 2", text(c, R.id.scounter_info1));
		click(c, R.id.scounter_rowup1);
		assertEquals("You have completed the last row (4)", toast());
		assertEquals(R.raw.endsound, playing(c));
		assertEquals("Row 2 of repeat 2", text(c, R.id.scounter_info1));
		// the sound switch: no new sound, and the count stays at the last row
		click(c, R.id.soundon);
		assertFalse(prefs.getBoolean("soundon", true));
		// The player object is kept, so assertSame below shows that no new player was made once
		// sound is off.
		MediaPlayer last = c.player;
		click(c, R.id.scounter_rowup1);
		assertSame(last, c.player);
		assertEquals("4", text(c, R.id.scounter_rowup1));
		// Counter 2 gets a single tap so that both counts can be checked after the restart.
		click(c, R.id.scounter_rowup2);
		// typed after the last count: leaving stores it
		((EditText) c.findViewById(R.id.scounter_label2)).setText("Sleeve");
		// Finishing is checked only after idle() has run the work queued by the back press.
		c.onBackPressed();
		idle();
		assertTrue(c.isFinishing());
		// A fresh activity must restore counts, labels and the info line from what was stored on
		// leaving.
		counter again = Robolectric.buildActivity(counter.class).setup().get();
		assertEquals("4", text(again, R.id.scounter_rowup1));
		assertEquals("1", text(again, R.id.scounter_rowup2));
		assertEquals("Body", text(again, R.id.scounter_label1));
		assertEquals("Sleeve", text(again, R.id.scounter_label2));
		assertEquals("Row 2 of repeat 2", text(again, R.id.scounter_info1));
		// Resetting counter 1 clears its count and label and shows "+" in place of 0, while
		// counter 2's stored count stays at 1.
		click(again, R.id.scounter_reset1);
		assertEquals("Reset counter values for Body?", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("+", text(again, R.id.scounter_rowup1));
		assertEquals("", text(again, R.id.scounter_label1));
		assertEquals(0, prefs.getInt("srowcount1", -1));
		assertEquals(1, prefs.getInt("srowcount2", -1));
	}

	@Test
	public void decrementStepsBackThroughRepeatsAndStopsAtZero() throws Exception {
		// no counter with a pattern was viewed yet: no question, the counter opens at once
		main home = startMain();
		// Getting Started is shown on the first start; assertSame below proves that opening the
		// counter adds no dialog of its own.
		AlertDialog gettingStarted = dialog();
		counter c = open(home, R.id.counter);
		assertSame(gettingStarted, dialog());
		((EditText) c.findViewById(R.id.scounter_repeats2)).setText("2");
		for (int i = 0; i < 3; i++)
			click(c, R.id.scounter_rowup2);
		assertEquals("Row 1 of repeat 2", text(c, R.id.scounter_info2));
		// Going down from count 3 to 2 steps back into the last row of repeat 1.
		click(c, R.id.scounter_rowdown2);
		assertEquals("Row 2 of repeat 1", text(c, R.id.scounter_info2));
		for (int i = 0; i < 3; i++)
			click(c, R.id.scounter_rowdown2);
		// From 2, the three further downs reach 1 and then 0, and the third stays at 0 rather than
		// going negative.
		assertEquals("0", text(c, R.id.scounter_rowup2));
		assertEquals("Row 0 of repeat 1", text(c, R.id.scounter_info2));
		assertEquals(0, prefs.getInt("srowcount2", -1));
	}
}
