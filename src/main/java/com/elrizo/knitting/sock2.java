/*
 * Runs the advanced sock calculator screen. onCreate loads the pattern folder setting, seeds the
 * chosen country, gender, size and ease, binds the form views, and attaches one listener per
 * spinner plus CreatePatternClickListener on the button. Those listeners receive this activity and
 * call back into setGenders and getSockSize. Both methods read sock's static lists and
 * measurements using the fields the listeners keep current. Entry and exit both go through
 * ViewTransition on the container view.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;

/**
 * Advanced sock pattern calculator, top-down or toe-up. It shares sock's shoe size lists and foot
 * measurements; CreatePatternClickListener builds the pattern.
 */
public class sock2 extends Activity {
  /**
   * Static, so every instance shares one reference. onCreate reassigns it each time a screen is
   * created, and it stays null until the first creation.
   */
  public static SharedPreferences preferences;

  Spinner countrySpinner;
  Spinner genderSpinner;
  Spinner shoeSizeSpinner;
  Spinner easeSpinner;
  RadioButton topDownRadio;
  RadioButton toeUpRadio;
  EditText footLengthField;
  EditText footCircumField;
  EditText gaugeStitchesField;
  EditText gaugeRowsField;
  Button calcButton;
  String country;
  String gender;
  String shoeSize;
  String ease;
  // true for a top-down pattern, false for toe-up; the radios set it on each calculation.
  boolean firstRun;
  String lastInput = "";
  /**
   * Filled from the patternfolder preference in onCreate. When that key is absent it falls back to
   * a knitting folder under external storage.
   */
  String patternFolder = "";
  final Context context = this;

  @Override
  protected void onResume() {
    // The entry animation starts before super.onResume and runs on every resume, not only the
    // first.
    ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    // Back runs the exit animation; FinishActivityListener finishes the screen when it ends.
    ViewTransition.animateOut(findViewById(R.id.container), getWindowManager(),
            new FinishActivityListener(this));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Advanced Sock Pattern");
    setContentView(R.layout.sock2);
    preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    patternFolder = preferences.getString("patternfolder",
            Environment.getExternalStorageDirectory().getPath() + "/knitting");

    // Entry 0 of each list, so a calculation before any choice uses a listed size.
    country = "American";
    gender = "Man";
    shoeSize = "5.5";
    ease = "0%";

    countrySpinner = (Spinner) findViewById(R.id.sock2_country);
    genderSpinner = (Spinner) findViewById(R.id.sock2_gender);
    shoeSizeSpinner = (Spinner) findViewById(R.id.sock2_size);
    easeSpinner = (Spinner) findViewById(R.id.sock2_ease);
    topDownRadio = (RadioButton) findViewById(R.id.sock2_topdown);
    toeUpRadio = (RadioButton) findViewById(R.id.sock2_toeup);
    footLengthField = (EditText) findViewById(R.id.sock2_footlength);
    footCircumField = (EditText) findViewById(R.id.sock2_footcircum);
    gaugeStitchesField = (EditText) findViewById(R.id.sock2_gaugestitch);
    gaugeRowsField = (EditText) findViewById(R.id.sock2_gaugerow);
    calcButton = (Button) findViewById(R.id.sock2_calc);

    // Each spinner gets its adapter before its listener. The choices come from sock's shared
    // static arrays, so both sock calculators offer identical countries, genders and eases.
    sock.setChoices(this, countrySpinner, sock.countries);
    countrySpinner.setOnItemSelectedListener(new ShoeSystemListener(this));
    sock.setChoices(this, genderSpinner, sock.genders);
    genderSpinner.setOnItemSelectedListener(new SockSizeListener(this));
    sock.setChoices(this, easeSpinner, sock.eases);
    easeSpinner.setOnItemSelectedListener(new EaseListener(this));
    // The size list is set by setGenders, which the country and gender spinners call.
    shoeSizeSpinner.setOnItemSelectedListener(new ShoeSizeListener(this));
    calcButton.setOnClickListener(new CreatePatternClickListener(this));
  }

  // Fills the size spinner with the shoe sizes of the given country and gender; Custom has none
  // and keeps the previous list.
  void setGenders(final String country, final String gender) {
    // A null result leaves the spinner's current adapter and selection exactly as they were.
    final String[] sizes = sock.sizesFor(country, gender);

    if (sizes != null) {
      sock.setChoices(this, shoeSizeSpinner, sizes);
    }
  }

  // Writes the foot length and ball of foot circumference of the chosen size, in inches, into
  // the two measurement fields. Custom leaves the typed values.
  void getSockSize() {
    final double[] foot = sock.measureFoot(country, gender, shoeSize);

    if (foot == null) {
      return;
    }
    // Each value passes through socksize.roundToTenth before String.valueOf. The fields therefore
    // show that method's result, not the raw table value.
    footLengthField.setText(String.valueOf(socksize.roundToTenth(foot[0])));
    footCircumField.setText(String.valueOf(socksize.roundToTenth(foot[1])));
  }

  static void copyFile(final File sourceFile, final File destFile)
          throws IOException {
    // Delegates entirely to main.copyFile, so any IOException it throws reaches the caller
    // unchanged.
    main.copyFile(sourceFile, destFile);
  }
} // sock2
