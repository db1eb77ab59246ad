/*
 * Activity for a tops size guide. It requests sensor-driven landscape on Gingerbread or later,
 * binds its two spinners, five title views and list, and fills the gender spinner with Baby,
 * Child, Men and Women. Selection handling goes to SizeSelectionListener for gender and
 * SizeSelectionListener2 for size; each holds this activity so it can reach these package-visible
 * fields. onResume applies ViewTransition to the container view. onBackPressed applies it with a
 * SizeGuideFinishAdapter callback instead of calling super, so the default back handling does not
 * run here.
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

public class sizeguide extends Activity {
   Spinner genderSpinner;
   /**
    * Labels for the gender spinner, set in onCreate; the adapter shows them in this order.
    */
   String[] genderNames;
   ListView sizeListView;
   TextView title1;
   TextView title2;
   TextView title3;
   TextView title4;
   TextView title5;
   Spinner sizeSpinner;
   String[] chestSizes;
   String[] waistSizes;
   String[] hipSizes;
   String[] neckSizes;
   String[] sleeveSizes;
   String[] lengthSizes;
   String[] shoulderSizes;
   String[] inseamSizes;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitle("Tops Size Guide");
      this.setContentView(R.layout.sizeguide);
      // SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists from Gingerbread, hence the version guard.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }

      this.sizeSpinner = (Spinner)this.findViewById(R.id.sg_sizes);
      this.genderSpinner = (Spinner)this.findViewById(R.id.sg_gender);
      this.title1 = (TextView)this.findViewById(R.id.title1);
      this.title2 = (TextView)this.findViewById(R.id.title2);
      this.title3 = (TextView)this.findViewById(R.id.title3);
      this.title4 = (TextView)this.findViewById(R.id.title4);
      this.title5 = (TextView)this.findViewById(R.id.title5);
      this.sizeListView = (ListView)this.findViewById(R.id.sizeguidelist);
      this.genderNames = new String[]{"Baby", "Child", "Men", "Women"};
      // Uses the platform's simple spinner layouts for the closed view and the drop-down rows.
      ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.genderNames);
      dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      this.genderSpinner.setAdapter(dataAdapter);
      // Position 0 starts the gender spinner on Baby.
      this.genderSpinner.setSelection(0);
      this.genderSpinner.setOnItemSelectedListener(new SizeSelectionListener(this));
      this.sizeSpinner.setOnItemSelectedListener(new SizeSelectionListener2(this));
   }

   protected void onResume() {
      // ViewTransition runs before super.onResume(), every time the screen comes back to the
      // foreground.
      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager());
      super.onResume();
   }

   public void onBackPressed() {
      new Intent(this.getApplicationContext(), sizeguides.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager(), new SizeGuideFinishAdapter(this));
   }
}
