/*
 * Shows a glove size guide screen. onCreate loads the layout, asks for sensor landscape where
 * supported, finds the three titles, the list and the two spinners, and fills the gender spinner
 * with Child, Woman and Man. A change of gender goes to SizeSpinnerListener and a change of size
 * to MeasurementTableListener; both are given this activity, so they can reach its fields. On each
 * resume the container animates in, and the back button hands the exit animation a
 * GlovesFinishCallback holding this activity.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

//Activity for glove sizes
public class gloves extends Activity {
    TextView firstTitle;
    TextView secondTitle;
    TextView thirdTitle;
    ListView sizeGuideList;
    Spinner sizeSpinner;
    Spinner genderSpinner;
    /**
     * Gender labels in spinner order, so position 0 is Child, 1 is Woman and 2 is Man.
     */
    String[] genderNames;
    String[] manSizes;
    String[] womanSizes;
    String[] childSizes;
    String[] manMeasures;
    String[] womanMeasures;
    String[] childMeasures;


    @Override
	protected void onResume() {
		// The animation runs on every resume, not only after the first launch.
		ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), sizeguides.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		// Pressing back does not call super here; the activity is passed on to the callback given
		// to the exit animation.
		ViewTransition.animateOut(findViewById(R.id.container), getWindowManager(),
				new GlovesFinishCallback(this));
	}

    //onCreate when activity launched
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setTitle("Gloves Size Guide");
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.gloves);
        // Sensor landscape became available at Gingerbread, so older versions keep the default
        // orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        //Setup spinners on screen
        sizeSpinner = (Spinner)findViewById(R.id.sg_sizes);
        genderSpinner = (Spinner)findViewById(R.id.sg_gender);
        //Setup TextViews and list on screen
        firstTitle = (TextView)findViewById(R.id.title1);
        secondTitle = (TextView)findViewById(R.id.title2);
        thirdTitle = (TextView)findViewById(R.id.title3);
        sizeGuideList = (ListView)findViewById(R.id.sizeguidelist);
        //Three genders used by gloves
        genderNames = new String[3];
        genderNames[0] = "Child";
        genderNames[1] = "Woman";
        genderNames[2] = "Man";
        //Now setup spinner with genders as choice
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, genderNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);
        // Position 0 preselects Child.
        genderSpinner.setSelection(0);
        //Set listeners for changes to the selected gender and size
        genderSpinner.setOnItemSelectedListener(new SizeSpinnerListener(this));
        sizeSpinner.setOnItemSelectedListener(new MeasurementTableListener(this));
    }
}
