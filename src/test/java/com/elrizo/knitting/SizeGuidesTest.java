/*
 * Drives the size guides menu and its table screens through their spinners and reads the tables
 * back as text. row builds a row's view from the list adapter and joins the column views that row
 * has. guide clicks a menu button, takes the screen it started and checks that the screen is held
 * in landscape. The last test skips the spinners: it sets the sock guide's selection fields and
 * calls its static populate and calculate methods for every country, gender and size.
 */
package com.elrizo.knitting;

import static com.elrizo.knitting.CalculatorsTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/** The size guides menu, the tops, hats and gloves guides, and the sock size guide. */
public class SizeGuidesTest extends AppTestBase {

	/**
	 * Every column id a row layout may hold; row skips any that a layout lacks.
	 */
	private static final int[] COLUMNS = {R.id.sg_column0, R.id.sg_column1, R.id.sg_column2, R.id.sg_column3,
			R.id.sg_column4, R.id.sg_column5};

	/** A table row as the user reads it, its columns joined by " | ". */
	private static String row(Activity guide, int position) {
		ListView list = (ListView) guide.findViewById(R.id.sizeguidelist);
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder();
		for (int id : COLUMNS) {
			TextView column = (TextView) row.findViewById(id);
			// Guides with fewer columns leave the later ids out of their rows, so hats give three
			// fields, such as " in | 9 | 3.5".
			if (column != null) {
				// Empty columns are still joined, which gives the gloves' "EU | 8 |  | ".
				text.append(text.length() > 0 ? " | " : "").append(column.getText());
			}
		}
		return text.toString();
	}

	private static int rows(Activity guide) {
		return ((ListView) guide.findViewById(R.id.sizeguidelist)).getAdapter().getCount();
	}

	private static String title(Activity guide, int id) {
		return ((TextView) guide.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T guide(sizeguides menu, int buttonId) throws Exception {
		click(menu, buttonId);
		T guide = next(menu);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, guide.getRequestedOrientation());
		return guide;
	}

	@Test
	public void sizeGuidesShowTheTablesForTheChosenSize() throws Exception {
		main home = startMain();
		sizeguides menu = open(home, R.id.sizeguides);
		click(menu, R.id.sg_socks);
		// These two buttons are checked only for the screen they start.
		assertEquals(socksize.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, R.id.sg_convert);
		assertEquals(convert.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		sizeguide tops = guide(menu, R.id.sg_tops);
		choose(tops, R.id.sg_gender, 3);
		choose(tops, R.id.sg_sizes, 2);
		assertEquals("Bust", title(tops, R.id.title1));
		assertEquals(" in | 36-38 | 29-29½ | 17¼ | 16-16½ | 17", row(tops, 0));

		hats hats = guide(menu, R.id.sg_hats);
		choose(hats, R.id.sg_sizes, 0);
		assertEquals(" in | 9 | 3.5", row(hats, 0));
		assertEquals("cm | 23 | 9", row(hats, 1));

		gloves gloves = guide(menu, R.id.sg_gloves);
		choose(gloves, R.id.sg_gender, 1);
		choose(gloves, R.id.sg_sizes, 2);
		assertEquals("Palm Circumference", title(gloves, R.id.title1));
		assertEquals(" in | 7 | 7 | 2.5", row(gloves, 0));
		assertEquals("cm | 18 | 18 | 6.5", row(gloves, 1));
		assertEquals("EU | 8 |  | ", row(gloves, 2));
		// A new group brings its own sizes.
		choose(gloves, R.id.sg_gender, 2);
		Spinner sizes = (Spinner) gloves.findViewById(R.id.sg_sizes);
		// Changing the group rebuilds the sizes and selects the first one, so the row no longer
		// shows the old size.
		assertEquals(0, sizes.getSelectedItemPosition());
		assertNotEquals(" in | 7 | 7 | 2.5", row(gloves, 0));

		click(menu, R.id.sg_mainmenu);
		assertTrue(menu.isFinishing());
		menu = open(home, R.id.sizeguides);
		click(menu, R.id.sg_exit);
		// Exit goes back to main with EXIT set and finishes the menu.
		Intent exit = shadowOf(menu).getNextStartedActivity();
		assertEquals(main.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void sockSizeGuideShowsTheFootForAShoeSize() throws Exception {
		sizeguides menu = open(startMain(), R.id.sizeguides);
		socksize guide = guide(menu, R.id.sg_socks);
		choose(guide, R.id.sg_country, 1);
		choose(guide, R.id.sg_sizes, 8);
		assertEquals("Circumference Ball of Foot ", title(guide, R.id.title1));
		assertEquals("Foot Length", title(guide, R.id.title2));
		assertEquals(2, rows(guide));
		// British 9 is American 9.5: (2 + 9.5) / 3 + 7.1 inches long.
		assertEquals(" in | 9.7 | 10.9", row(guide, 0));
		// The cm values come from the unrounded inches: 10.933 × 2.54 = 27.77, shown as 27.8.
		assertEquals("cm | 24.7 | 27.8", row(guide, 1));
	}

	@Test
	public void everyListedShoeSizeHasAFootMeasurement() throws Exception {
		sizeguides menu = open(startMain(), R.id.sizeguides);
		socksize guide = guide(menu, R.id.sg_socks);
		for (String country : guide.countries) {
			for (String gender : guide.genders) {
				// The fields are set by hand because the spinners are not used here. populateSizes
				// must run before the size loop reads sizeValues, and selectedSize must be set
				// before calculateSizes.
				guide.selectedCountry = country;
				guide.selectedGender = gender;
				socksize.populateSizes(guide, country, gender);
				for (String size : guide.sizeValues) {
					guide.selectedSize = size;
					socksize.calculateSizes(guide);
					double inches = Double.parseDouble(guide.column2Values[0]);
					// Both bounds are exclusive; the message names the country, gender and size
					// that fell outside them.
					assertTrue(country + " " + gender + " " + size, inches > 5 && inches < 12);
				}
			}
		}
	}
}
