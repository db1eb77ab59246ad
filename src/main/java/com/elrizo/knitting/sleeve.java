/*
 * Sleeve calculator activity. onCreate loads the default shared preferences into the static
 * preferences field and reads the pattern folder. It then binds the maximum-stitch, minimum-stitch
 * and row inputs and two buttons, and attaches OpenPdfClickListener and CalculateClickListener2,
 * each receiving this activity. toOrdinal formats a number with its English ordinal suffix.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class sleeve extends Activity {
   EditText maxStitchesInput;
   EditText minStitchesInput;
   EditText rowsInput;
   Button calcButton;
   Button openPdfButton;
   String patternFolder = "";
   /**
    * Static, so it is shared across instances and reassigned on every onCreate.
    */
   public static SharedPreferences preferences;
   String noteText = "";
   final Context context = this;
   String gaugeLabel;
   String sleeveLabel;
   String stitchCount;
   String rowCount;

   protected void onResume() {
      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager());
      super.onResume();
   }

   public void onBackPressed() {
      new Intent(this.getApplicationContext(), main.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager(), new SleeveCloseCallback(this));
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitle("Sleeve Calculator");
      this.setContentView(R.layout.sleeve);
      preferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
      // Without a saved "patternfolder" preference, this falls back to the external storage root
      // path plus "/knitting".
      this.patternFolder = preferences.getString("patternfolder", Environment.getExternalStorageDirectory().getPath() + "/knitting");
      this.maxStitchesInput = (EditText)this.findViewById(R.id.maxstiches);
      this.minStitchesInput = (EditText)this.findViewById(R.id.minstitches);
      this.rowsInput = (EditText)this.findViewById(R.id.rows);
      this.calcButton = (Button)this.findViewById(R.id.calcsleeve);
      this.openPdfButton = (Button)this.findViewById(R.id.sleeve_open_pdf);
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      this.openPdfButton.setOnClickListener(new OpenPdfClickListener(this));
      this.calcButton.setOnClickListener(new CalculateClickListener2(this));
   }

   /**
    * Numbers whose last two digits are 11, 12 or 13 take "th"; all others take the suffix for
    * their last digit. For example, 22 gives "22nd", 112 gives "112th" and 3 gives "3rd". n must
    * be non-negative, because a negative n makes n % 10 negative and the array index out of range.
    */
   public static String toOrdinal(int n) {
      String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
      String ordinal = "";
      switch(n % 100) {
         case 11:
         case 12:
         case 13:
            ordinal = n + "th";
            break;
         default:
            ordinal = n + suffixes[n % 10];
      }

      return ordinal;
   }
}
