/*
 * Runs the toe up sock calculator screen, turning a chosen country, gender and shoe size into foot
 * measurements in inches. onCreate reads the pattern folder preference, fills the spinners from
 * the static tables and attaches the listeners and the calculate button. The activity's country,
 * gender and shoeSize fields hold the current choice, and fillSizeMeasurements reads them.
 * sizesFor looks a label pair up in shoeSizes, and measureFoot maps the size to its American
 * equivalent by index and applies socksize's formula.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 'Toe Up' sock pattern calculator. A listed shoe size fills the foot length and ball of foot
 * circumference the way socksize measures it; Custom takes typed measurements. The pattern itself
 * is built by SockCalculateClickListener.
 */
public class sock extends Activity {
  /**
   * Static and replaced on every onCreate, so any code reading it sees the defaults of the last
   * sock screen created.
   */
  public static SharedPreferences preferences;

  Spinner countrySpinner;
  Spinner genderSpinner;
  Spinner shoeSizeSpinner;
  Spinner easeSpinner;
  EditText footLengthField;
  EditText footCircumField;
  EditText gaugeStitchesField;
  EditText gaugeRowsField;
  Button calcButton;
  /**
   * country, gender, shoeSize and easePercent hold the current choice as the visible labels, so
   * they must match the strings in the tables for the lookups to succeed.
   */
  String country;
  String gender;
  String shoeSize;
  String easePercent;
  /**
   * Base folder for saved patterns; onCreate overwrites this empty value.
   */
  String patternFolder = "";
  String selectedPattern = "";
  final Context context = this;

  // Countries and genders are socksize's labels; Custom has no shoe sizes.
  static final String[] countries = {"American", "British", "European",
          "Japanese (cm)"};
  static final String[] genders = {"Man", "Woman", "Girl", "Boy", "Custom"};
  // Negative ease, read as a whole percentage by the pattern builders.
  static final String[] eases = {"0%", "5%", "10%", "15%", "20%"};
  // socksize's shoe sizes by country and gender, in the order of countries and genders. The lists
  // of one gender are index-aligned, so the American size at the same index is the one socksize
  // converts a size to.
  static final String[][][] shoeSizes = {
          // American: Man, Woman, Girl, Boy
          {
            {"5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5",
                "12", "12.5"},
            {"4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5"},
            {"8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12", "12.5", "13", "13.5", "1",
                "1.5", "2", "2.5", "3"},
            {"11.5", "12", "12.5", "13", "13.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5",
                "5"},
          },
          // British: Man, Woman, Girl, Boy
          {
            {"5", "5.5", "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11",
                "11.5", "12"},
            {"2", "2.5", "3", "3.5", "4", "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8"},
            {"8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12", "12.5", "13", "13.5", "1",
                "1.5", "2", "2.5"},
            {"11", "11.5", "12", "12.5", "13", "13.5", "1", "1.5", "2", "2.5", "3", "3.5", "4",
                "4.5"},
          },
          // European: Man, Woman, Girl, Boy
          {
            {"38", "38.7", "39.3", "40", "40.5", "41", "42", "42.5", "43", "44", "44.5", "45",
                "46", "46.5", "47"},
            {"34", "35", "35.5", "36", "37", "37.5", "38", "38.5", "39", "39.5", "40", "41",
                "42"},
            {"26", "26.5", "27", "27.5", "28", "28.5", "29", "30", "30.5", "31", "31.5", "32.2",
                "33", "33.5", "34", "35"},
            {"29", "29.7", "30.5", "31", "31.5", "33", "33.5", "34", "34.7", "35", "35.5", "36",
                "37", "37.5"},
          },
          // Japanese (cm): Man, Woman, Girl, Boy
          {
            {"23.5", "24", "24.5", "25", "25.5", "26", "26.5", "27", "27.5", "28", "28.5", "29",
                "29.5", "30", "30.5"},
            {"21.5", "22", "22.5", "23", "23", "23.5", "24", "24", "24.5", "25", "25.5", "26",
                "26.5"},
            {"14.5", "15", "15.5", "16", "16.5", "17", "17.5", "18", "18.5", "19", "19.5", "20",
                "20.5", "21", "21.5", "22"},
            {"16.5", "17", "17.5", "18", "18.5", "19", "19.5", "20", "20.5", "21", "21.5", "22",
                "22.5", "23"},
          },
  };

  @Override
  protected void onResume() {
    // The container is animated before super.onResume, each time the screen comes back to the
    // foreground.
    ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    // Back runs the exit animation; SockFinishListener finishes the screen when it ends.
    ViewTransition.animateOut(findViewById(R.id.container), getWindowManager(),
            new SockFinishListener(this));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Toe Up Sock Pattern");
    setContentView(R.layout.sock);
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    // Without a saved patternfolder the default is a knitting folder at the root of external
    // storage.
    patternFolder = preferences.getString("patternfolder",
            Environment.getExternalStorageDirectory().getPath() + "/knitting");

    // Entry 0 of each list, so a calculation before any choice uses a listed size.
    country = "American";
    gender = "Man";
    shoeSize = "5.5";
    easePercent = "0%";

    countrySpinner = (Spinner) findViewById(R.id.sock_country);
    genderSpinner = (Spinner) findViewById(R.id.sock_gender);
    shoeSizeSpinner = (Spinner) findViewById(R.id.sock_size);
    easeSpinner = (Spinner) findViewById(R.id.sock_ease);
    footLengthField = (EditText) findViewById(R.id.sock_footlength);
    footCircumField = (EditText) findViewById(R.id.sock_footcircum);
    gaugeStitchesField = (EditText) findViewById(R.id.sock_gaugestitch);
    gaugeRowsField = (EditText) findViewById(R.id.sock_gaugerow);
    calcButton = (Button) findViewById(R.id.sock_calc);

    // Each spinner gets its adapter before its listener, so every list already holds entries when
    // a listener is attached.
    setChoices(this, countrySpinner, countries);
    countrySpinner.setOnItemSelectedListener(new SizeSelectionListener3(this));
    setChoices(this, genderSpinner, genders);
    genderSpinner.setOnItemSelectedListener(new StitchSelectionListener(this));
    setChoices(this, easeSpinner, eases);
    easeSpinner.setOnItemSelectedListener(new TypeSelectionListener(this));
    // The size list is set by setFootSize, which the country and gender spinners call.
    shoeSizeSpinner.setOnItemSelectedListener(new GaugeSelectionListener(this));
    calcButton.setOnClickListener(new SockCalculateClickListener(this));
  }

  // Fills the size spinner with the shoe sizes of the given country and gender. Custom has none,
  // so the spinner keeps its previous list, as socksize's does when no list matches.
  void setFootSize(final String country, final String gender) {
    // Custom and unknown labels give null here.
    final String[] sizes = sizesFor(country, gender);

    if (sizes != null) {
      setChoices(this, shoeSizeSpinner, sizes);
    }
  }

  // A new shoe size shows its measurements at once.
  void setStitchCount() {
    fillSizeMeasurements(this);
  }

  // Writes the foot length and ball of foot circumference of the chosen size, in inches, into
  // the two measurement fields. Custom leaves the typed values.
  static void fillSizeMeasurements(final sock activity) {
    final double[] foot = measureFoot(activity.country, activity.gender,
            activity.shoeSize);

    if (foot == null) {
      return;
    }
    activity.footLengthField.setText(String.valueOf(socksize.roundToTenth(foot[0])));
    activity.footCircumField.setText(String.valueOf(socksize.roundToTenth(foot[1])));
  }

  /**
   * Delegates to main.copyFile; any IOException passes to the caller.
   */
  static void copyFile(final File sourceFile, final File destFile)
          throws IOException {
    main.copyFile(sourceFile, destFile);
  }

  // The listed sizes of a country and gender, or null for Custom or an unknown label.
  static String[] sizesFor(final String country, final String gender) {
    // indexOf gives -1 for a label not in the arrays, which the next check turns into null.
    final int countryIndex = Arrays.asList(countries).indexOf(country);
    final int genderIndex = Arrays.asList(genders).indexOf(gender);

    // Custom has index 4, but each country holds only four gender rows, so Custom and unknown
    // labels both return null before indexing; the check relies on every country having the same
    // number of rows.
    if (countryIndex < 0 || genderIndex < 0 || genderIndex >= shoeSizes[0].length) {
      return null;
    }
    return shoeSizes[countryIndex][genderIndex];
  }

  // Foot length and ball of foot circumference in inches for a listed size, by socksize's
  // formula, or null when the size is not listed for that country and gender. A size listed twice
  // takes its last American equivalent, as socksize's conversion does.
  static double[] measureFoot(final String country, final String gender,
                              final String size) {
    final String[] sizes = sizesFor(country, gender);
    // Never null once sizes is non-null, since the gender is then a listed one; its length equals
    // that of sizes, so index i below is always in range.
    final String[] americanSizes = sizesFor("American", gender);
    String americanSize = null;

    if (sizes == null) {
      return null;
    }
    // The loop does not stop at the first match, so a repeated label keeps the last index:
    // Japanese Woman "23" is at indexes 3 and 4, giving American 6.5 rather than 6.
    for (int i = 0; i < sizes.length; i++) {
      if (sizes[i].equals(size)) {
        americanSize = americanSizes[i];
      }
    }
    if (americanSize == null) {
      return null;
    }

    // Only American labels are parsed, so country-specific formats such as "32.2" never reach
    // parseDouble.
    final double americanValue = Double.parseDouble(americanSize);
    // Children's sizes restart at 1 after 13.5
    final int sizeOffset = gender.equals("Man") ? 2
            : gender.equals("Woman") ? 0
            : gender.equals("Girl") ? (americanValue < 8.0 ? 1 : -12)
            : (americanValue < 11.0 ? 1 : -12);
    // Worked examples: Man American 9 gives (2 + 9) / 3 + 7.1 ≈ 10.77 inches; Girl 1 gives (1 + 1)
    // / 3 + 7.1 ≈ 7.77; Girl 13 gives (-12 + 13) / 3 + 7.1 ≈ 7.43. Math.max keeps the size term at
    // least 1.0, though every listed American size already is.
    final double footLength = (sizeOffset + Math.max(americanValue, 1.0)) / 3.0 + 7.1;

    // The circumference is the foot length times 2 / 2.25, about 0.89 of it; for the 10.77 inch
    // example that is about 9.57 inches.
    return new double[] {footLength, 2.0 * footLength / 2.25};
  }

  static void setChoices(final Activity activity, final Spinner spinner,
                         final String[] choices) {
    // The spinner shows the array's strings as they are, so the label a listener receives is
    // exactly a table entry.
    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
            android.R.layout.simple_spinner_item, choices);

    // The drop-down uses the platform's standard item layout, while the closed spinner uses
    // simple_spinner_item.
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
  }
} // sock
