/*
 * Shows a hat size guide on a sensor-driven landscape screen. It has a category spinner (Baby,
 * Child, Woman, Man), a size spinner, two titles and a list. onCreate fills only the category
 * spinner. Selections on both spinners go to listener classes that receive this activity. Resuming
 * plays an entry animation on the container view. Back plays an exit animation that completes
 * through HatsFinishListener instead of the default back behaviour.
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

public class hats extends Activity {
    String[] babySizes;
    String[] childSizes;
    String[] womanSizes;
    String[] manSizes;
    String[] extraSizes;
    String[] genderNames;
    TextView secondTitle;
    TextView firstTitle;
    ListView sizeGuideList;
    Spinner genderSpinner;
    Spinner sizeSpinner;

    @Override
    protected void onResume() {
        // The entry animation runs on every resume, including returns from other screens, not only
        // on first creation.
        ViewTransition.playEnterAnimation(findViewById(R.id.container), getWindowManager());
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent sizeguideIntent = new Intent(getApplicationContext(), sizeguides.class);
        sizeguideIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ViewTransition.playExitAnimation(findViewById(R.id.container), getWindowManager(), new HatsFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("Hat Size Guide");
        setContentView(R.layout.hats);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists from Gingerbread, hence the version check.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        sizeSpinner = (Spinner) findViewById(R.id.sg_sizes);
        genderSpinner = (Spinner) findViewById(R.id.sg_gender);
        firstTitle = (TextView) findViewById(R.id.title1);
        secondTitle = (TextView) findViewById(R.id.title2);
        sizeGuideList = (ListView) findViewById(R.id.sizeguidelist);
        // The array order sets spinner positions, so position 0 is Baby.
        genderNames = new String[4];
        genderNames[0] = "Baby";
        genderNames[1] = "Child";
        genderNames[2] = "Woman";
        genderNames[3] = "Man";
        // simple_spinner_item lays out the closed spinner and the dropdown resource lays out the
        // open list.
        ArrayAdapter genderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, genderNames);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        // Even though the listener is attached after setSelection(0), the spinner still reports
        // its initial selection to HatTypeSelectedListener once it is laid out.
        genderSpinner.setSelection(0);
        genderSpinner.setOnItemSelectedListener(new HatTypeSelectedListener(this));
        sizeSpinner.setOnItemSelectedListener(new HatSizeSelectedListener(this));
    }
}
