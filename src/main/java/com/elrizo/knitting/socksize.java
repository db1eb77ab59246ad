/*
 * Sock size guide screen: three spinners pick a sizing system, a gender group and a shoe size, and
 * a two-row list shows the matching ball-of-foot circumference and foot length in inches and
 * centimetres. populateSizes fills the size spinner from hard-coded tables, one per system and
 * gender. calculateSizes maps the current selection to an American size, derives the two
 * measurements from it and rebuilds the list. Both helpers are static, take the activity and work
 * only through its fields: the selected* strings carry the choice in, and the views bound in
 * onCreate take the results, so onCreate must run before either. Showing the screen and going back
 * are both animated through ViewTransition.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View references and the arrays behind the adapters are package-visible fields, so the static
 * helpers and the listener objects created in onCreate can reach them through the activity
 * instance.
 */
public class socksize extends Activity {
  Spinner sizeSpinner;
  Spinner genderSpinner;
  Spinner countrySpinner;
  TextView firstTitle;
  TextView secondTitle;
  ListView sizeGuideList;
  /**
   * Current choice as read by calculateSizes; every lookup uses equals, so these strings must
   * match the table keys exactly, including the " (cm)" suffix of the Japanese entry.
   */
  String selectedCountry;
  String selectedGender;
  String selectedSize;
  /**
   * Item arrays for the country and gender spinner adapters; their strings are the same ones
   * populateSizes and calculateSizes compare against.
   */
  String[] countries;
  String[] genders;
  /**
   * Rebuilt on every calculateSizes call that gets past the Custom check.
   */
  String[] labels;
  /**
   * Index 0 is the inch row and index 1 the centimetre row of the list, in step with column1Values
   * and column2Values.
   */
  String[] units;
  /**
   * Size strings shown by the size spinner; populateSizes swaps in a whole new array instead of
   * editing this one.
   */
  String[] sizeValues;
  String[] column1Values;
  String[] column2Values;

  @Override
  protected void onResume () {
    // The entry animation is started on the root container on every resume, so it plays each time
    // the screen comes back to the front, not only on first creation.
    View currentView = findViewById(R.id.container);

    ViewTransition.animateIn(currentView, getWindowManager());
    super.onResume();
  } // onResume ()

  @Override
  public void onBackPressed () {
    final Context context = getApplicationContext();
    final Intent intent = new Intent(context, sizeguides.class);

    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    final View currentView = findViewById(R.id.container);

    // super.onBackPressed is not called, so this method does not finish the activity itself; what
    // happens once the exit animation ends is left to SockSizeFinishListener, which receives this
    // activity.
    ViewTransition.animateOut(currentView, getWindowManager(),
            new SockSizeFinishListener(this));
  } // onBackPressed ()

  @Override
  protected void onCreate (final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Sock Size Guide");
    setContentView(R.layout.socksize);

    // Sensor landscape needs API level 9; on older devices the orientation is left as the manifest
    // and layout give it.
    if (VERSION.SDK_INT >= VERSION_CODES.GINGERBREAD) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    // Starting choice before any spinner selection; "5.5" is the first American men's size,
    // matching position 0 of the country and gender arrays built below.
    selectedCountry = "American";
    selectedGender = "Man";
    selectedSize = "5.5";

    sizeSpinner = (Spinner)findViewById(R.id.sg_sizes);
    genderSpinner = (Spinner)findViewById(R.id.sg_gender);
    countrySpinner = (Spinner)findViewById(R.id.sg_country);
    firstTitle = (TextView)findViewById(R.id.title1);
    secondTitle = (TextView)findViewById(R.id.title2);
    sizeGuideList = (ListView)findViewById(R.id.sizeguidelist);
    // The array order fixes the spinner positions: position 0 is "Man" here and "American" below,
    // the same values as the defaults above.
    genders = new String[4];
    genders[0] = "Man";
    genders[1] = "Woman";
    genders[2] = "Girl";
    genders[3] = "Boy";

    countries = new String[4];
    countries[0] = "American";
    countries[1] = "British";
    countries[2] = "European";
    countries[3] = "Japanese (cm)";

    final ArrayAdapter<String> countryValues = new ArrayAdapter<String>(this,
            android.R.layout.simple_spinner_item, countries);

    countryValues.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item);
    countrySpinner.setAdapter(countryValues);
    // Each of the three spinners gets its own listener object holding this activity; what a
    // selection updates is decided in those listener classes.
    countrySpinner.setOnItemSelectedListener(
            new SockSizeSpinnerListener(this));

    final ArrayAdapter<String> genderValues = new ArrayAdapter<String>(this,
            android.R.layout.simple_spinner_item, genders);

    genderValues.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item);
    genderSpinner.setAdapter(genderValues);
    // Selects position 0 so the gender spinner starts on "Man", the same value as selectedGender.
    genderSpinner.setSelection(0);
    genderSpinner.setOnItemSelectedListener(
            new ShoeSizeSpinnerListener(this));
    // The size spinner gets a listener but no adapter here, so it lists nothing until
    // populateSizes sets one.
    sizeSpinner.setOnItemSelectedListener(
            new ShoeSystemSpinnerListener(this));
  } // onCreate ()

  // Fills the size spinner with the shoe sizes of the given country and gender
  static void populateSizes (final socksize activity, final String country,
                             final String gender) {
    // Country and gender are each tested with plain if statements against the four known values,
    // so an unknown country or gender assigns nothing and sizeValues keeps whatever array it held
    // before. Positions line up with the American tables used in calculateSizes; for example
    // British men's 5, the first entry, converts to American 5.5, the first American men's entry.
    if (country.equals("British")) {
      if (gender.equals("Man")) {
        activity.sizeValues = new String[] {"5", "5.5", "6", "6.5", "7",
                "7.5", "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5",
                "12"};
      }
      if (gender.equals("Woman")) {
        activity.sizeValues = new String[] {"2", "2.5", "3", "3.5", "4",
                "4.5", "5", "5.5", "6", "6.5", "7", "7.5", "8"};
      }
      if (gender.equals("Girl")) {
        activity.sizeValues = new String[] {"8", "8.5", "9", "9.5", "10",
                "10.5", "11", "11.5", "12", "12.5", "13", "13.5", "1", "1.5",
                "2", "2.5"};
      }
      if (gender.equals("Boy")) {
        activity.sizeValues = new String[] {"11", "11.5", "12", "12.5", "13",
                "13.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5"};
      }
    }
    if (country.equals("European")) {
      if (gender.equals("Man")) {
        activity.sizeValues = new String[] {"38", "38.7", "39.3", "40",
                "40.5", "41", "42", "42.5", "43", "44", "44.5", "45", "46",
                "46.5", "47"};
      }
      if (gender.equals("Woman")) {
        activity.sizeValues = new String[] {"34", "35", "35.5", "36", "37",
                "37.5", "38", "38.5", "39", "39.5", "40", "41", "42"};
      }
      if (gender.equals("Girl")) {
        activity.sizeValues = new String[] {"26", "26.5", "27", "27.5", "28",
                "28.5", "29", "30", "30.5", "31", "31.5", "32.2", "33", "33.5",
                "34", "35"};
      }
      if (gender.equals("Boy")) {
        activity.sizeValues = new String[] {"29", "29.7", "30.5", "31",
                "31.5", "33", "33.5", "34", "34.7", "35", "35.5", "36", "37",
                "37.5"};
      }
    }
    if (country.equals("American")) {
      if (gender.equals("Man")) {
        activity.sizeValues = new String[] {"5.5", "6", "6.5", "7", "7.5",
                "8", "8.5", "9", "9.5", "10", "10.5", "11", "11.5", "12",
                "12.5"};
      }
      if (gender.equals("Woman")) {
        activity.sizeValues = new String[] {"4.5", "5", "5.5", "6", "6.5",
                "7", "7.5", "8", "8.5", "9", "9.5", "10", "10.5"};
      }
      if (gender.equals("Girl")) {
        activity.sizeValues = new String[] {"8.5", "9", "9.5", "10", "10.5",
                "11", "11.5", "12", "12.5", "13", "13.5", "1", "1.5", "2",
                "2.5", "3"};
      }
      if (gender.equals("Boy")) {
        activity.sizeValues = new String[] {"11.5", "12", "12.5", "13",
                "13.5", "1", "1.5", "2", "2.5", "3", "3.5", "4", "4.5", "5"};
      }
    }
    if (country.equals("Japanese (cm)")) {
      if (gender.equals("Man")) {
        activity.sizeValues = new String[] {"23.5", "24", "24.5", "25",
                "25.5", "26", "26.5", "27", "27.5", "28", "28.5", "29", "29.5",
                "30", "30.5"};
      }
      if (gender.equals("Woman")) {
        activity.sizeValues = new String[] {"21.5", "22", "22.5", "23", "23",
                "23.5", "24", "24", "24.5", "25", "25.5", "26", "26.5"};
      }
      if (gender.equals("Girl")) {
        activity.sizeValues = new String[] {"14.5", "15", "15.5", "16",
                "16.5", "17", "17.5", "18", "18.5", "19", "19.5", "20", "20.5",
                "21", "21.5", "22"};
      }
      if (gender.equals("Boy")) {
        activity.sizeValues = new String[] {"16.5", "17", "17.5", "18",
                "18.5", "19", "19.5", "20", "20.5", "21", "21.5", "22", "22.5",
                "23"};
      }
    }

    // A fresh adapter over the chosen array replaces the spinner's previous one, so the old list
    // of sizes is dropped entirely.
    final ArrayAdapter<String> sizeAdapter = new ArrayAdapter<String>(activity,
            android.R.layout.simple_spinner_item, activity.sizeValues);

    sizeAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item);
    activity.sizeSpinner.setAdapter(sizeAdapter);
  } // populateSizes ()

  // Shows the ball of foot circumference and foot length for the selected size
  static void calculateSizes (final socksize activity) {
    // The titles are set before the Custom check, so they are shown even when the method returns
    // early.
    activity.labels = new String[2];
    activity.labels[0] = "Circumference Ball of Foot ";
    activity.labels[1] = "Foot Length";
    activity.firstTitle.setText(activity.labels[0]);
    activity.secondTitle.setText(activity.labels[1]);

    // The selection is read once into locals; gender, country and size all have equals called on
    // them below, so none of the three fields may be null.
    final String gender = activity.selectedGender;
    final String size = activity.selectedSize;
    final String country = activity.selectedCountry;
    String americanSize = "";

    // A "Custom" gender leaves the list as it was; none of the four gender items built in onCreate
    // equals this string.
    if (gender.equals("Custom")) {
      return;
    }

    // Convert the selected size to its American equivalent
    if (!country.equals("American")) {
      // Each table maps an exact size string to an American size, for example British men's 9 to
      // 9.5 or European men's 42 to 8.5. Because matching is by string, "9.0" would not match "9".
      // A size missing from the table leaves americanSize empty, and the parseDouble call below
      // then throws NumberFormatException.
      if (country.equals("British")) {
        if (gender.equals("Man")) {
          if (size.equals("5")) americanSize = "5.5";
          if (size.equals("5.5")) americanSize = "6";
          if (size.equals("6")) americanSize = "6.5";
          if (size.equals("6.5")) americanSize = "7";
          if (size.equals("7")) americanSize = "7.5";
          if (size.equals("7.5")) americanSize = "8";
          if (size.equals("8")) americanSize = "8.5";
          if (size.equals("8.5")) americanSize = "9";
          if (size.equals("9")) americanSize = "9.5";
          if (size.equals("9.5")) americanSize = "10";
          if (size.equals("10")) americanSize = "10.5";
          if (size.equals("10.5")) americanSize = "11";
          if (size.equals("11")) americanSize = "11.5";
          if (size.equals("11.5")) americanSize = "12";
          if (size.equals("12")) americanSize = "12.5";
        }
        if (gender.equals("Woman")) {
          if (size.equals("2")) americanSize = "4.5";
          if (size.equals("2.5")) americanSize = "5";
          if (size.equals("3")) americanSize = "5.5";
          if (size.equals("3.5")) americanSize = "6";
          if (size.equals("4")) americanSize = "6.5";
          if (size.equals("4.5")) americanSize = "7";
          if (size.equals("5")) americanSize = "7.5";
          if (size.equals("5.5")) americanSize = "8";
          if (size.equals("6")) americanSize = "8.5";
          if (size.equals("6.5")) americanSize = "9";
          if (size.equals("7")) americanSize = "9.5";
          if (size.equals("7.5")) americanSize = "10";
          if (size.equals("8")) americanSize = "10.5";
        }
        if (gender.equals("Girl")) {
          if (size.equals("8")) americanSize = "8.5";
          if (size.equals("8.5")) americanSize = "9";
          if (size.equals("9")) americanSize = "9.5";
          if (size.equals("9.5")) americanSize = "10";
          if (size.equals("10")) americanSize = "10.5";
          if (size.equals("10.5")) americanSize = "11";
          if (size.equals("11")) americanSize = "11.5";
          if (size.equals("11.5")) americanSize = "12";
          if (size.equals("12")) americanSize = "12.5";
          if (size.equals("12.5")) americanSize = "13";
          if (size.equals("13")) americanSize = "13.5";
          if (size.equals("13.5")) americanSize = "1";
          if (size.equals("1")) americanSize = "1.5";
          if (size.equals("1.5")) americanSize = "2";
          if (size.equals("2")) americanSize = "2.5";
          if (size.equals("2.5")) americanSize = "3";
        }
        if (gender.equals("Boy")) {
          if (size.equals("11")) americanSize = "11.5";
          if (size.equals("11.5")) americanSize = "12";
          if (size.equals("12")) americanSize = "12.5";
          if (size.equals("12.5")) americanSize = "13";
          if (size.equals("13")) americanSize = "13.5";
          if (size.equals("13.5")) americanSize = "1";
          if (size.equals("1")) americanSize = "1.5";
          if (size.equals("1.5")) americanSize = "2";
          if (size.equals("2")) americanSize = "2.5";
          if (size.equals("2.5")) americanSize = "3";
          if (size.equals("3")) americanSize = "3.5";
          if (size.equals("3.5")) americanSize = "4";
          if (size.equals("4")) americanSize = "4.5";
          if (size.equals("4.5")) americanSize = "5";
        }
      }
      if (country.equals("European")) {
        if (gender.equals("Man")) {
          if (size.equals("38")) americanSize = "5.5";
          if (size.equals("38.7")) americanSize = "6";
          if (size.equals("39.3")) americanSize = "6.5";
          if (size.equals("40")) americanSize = "7";
          if (size.equals("40.5")) americanSize = "7.5";
          if (size.equals("41")) americanSize = "8";
          if (size.equals("42")) americanSize = "8.5";
          if (size.equals("42.5")) americanSize = "9";
          if (size.equals("43")) americanSize = "9.5";
          if (size.equals("44")) americanSize = "10";
          if (size.equals("44.5")) americanSize = "10.5";
          if (size.equals("45")) americanSize = "11";
          if (size.equals("46")) americanSize = "11.5";
          if (size.equals("46.5")) americanSize = "12";
          if (size.equals("47")) americanSize = "12.5";
        }
        if (gender.equals("Woman")) {
          if (size.equals("34")) americanSize = "4.5";
          if (size.equals("35")) americanSize = "5";
          if (size.equals("35.5")) americanSize = "5.5";
          if (size.equals("36")) americanSize = "6";
          if (size.equals("37")) americanSize = "6.5";
          if (size.equals("37.5")) americanSize = "7";
          if (size.equals("38")) americanSize = "7.5";
          if (size.equals("38.5")) americanSize = "8";
          if (size.equals("39")) americanSize = "8.5";
          if (size.equals("39.5")) americanSize = "9";
          if (size.equals("40")) americanSize = "9.5";
          if (size.equals("41")) americanSize = "10";
          if (size.equals("42")) americanSize = "10.5";
        }
        if (gender.equals("Girl")) {
          if (size.equals("26")) americanSize = "8.5";
          if (size.equals("26.5")) americanSize = "9";
          if (size.equals("27")) americanSize = "9.5";
          if (size.equals("27.5")) americanSize = "10";
          if (size.equals("28")) americanSize = "10.5";
          if (size.equals("28.5")) americanSize = "11";
          if (size.equals("29")) americanSize = "11.5";
          if (size.equals("30")) americanSize = "12";
          if (size.equals("30.5")) americanSize = "12.5";
          if (size.equals("31")) americanSize = "13";
          if (size.equals("31.5")) americanSize = "13.5";
          if (size.equals("32.2")) americanSize = "1";
          if (size.equals("33")) americanSize = "1.5";
          if (size.equals("33.5")) americanSize = "2";
          if (size.equals("34")) americanSize = "2.5";
          if (size.equals("35")) americanSize = "3";
        }
        if (gender.equals("Boy")) {
          if (size.equals("29")) americanSize = "11.5";
          if (size.equals("29.7")) americanSize = "12";
          if (size.equals("30.5")) americanSize = "12.5";
          if (size.equals("31")) americanSize = "13";
          if (size.equals("31.5")) americanSize = "13.5";
          if (size.equals("33")) americanSize = "1";
          if (size.equals("33.5")) americanSize = "1.5";
          if (size.equals("34")) americanSize = "2";
          if (size.equals("34.7")) americanSize = "2.5";
          if (size.equals("35")) americanSize = "3";
          if (size.equals("35.5")) americanSize = "3.5";
          if (size.equals("36")) americanSize = "4";
          if (size.equals("37")) americanSize = "4.5";
          if (size.equals("37.5")) americanSize = "5";
        }
      }
      if (country.equals("Japanese (cm)")) {
        if (gender.equals("Man")) {
          if (size.equals("23.5")) americanSize = "5.5";
          if (size.equals("24")) americanSize = "6";
          if (size.equals("24.5")) americanSize = "6.5";
          if (size.equals("25")) americanSize = "7";
          if (size.equals("25.5")) americanSize = "7.5";
          if (size.equals("26")) americanSize = "8";
          if (size.equals("26.5")) americanSize = "8.5";
          if (size.equals("27")) americanSize = "9";
          if (size.equals("27.5")) americanSize = "9.5";
          if (size.equals("28")) americanSize = "10";
          if (size.equals("28.5")) americanSize = "10.5";
          if (size.equals("29")) americanSize = "11";
          if (size.equals("29.5")) americanSize = "11.5";
          if (size.equals("30")) americanSize = "12";
          if (size.equals("30.5")) americanSize = "12.5";
        }
        if (gender.equals("Woman")) {
          if (size.equals("21.5")) americanSize = "4.5";
          if (size.equals("22")) americanSize = "5";
          if (size.equals("22.5")) americanSize = "5.5";
          if (size.equals("23")) americanSize = "6";
          if (size.equals("23")) americanSize = "6.5";
          if (size.equals("23.5")) americanSize = "7";
          if (size.equals("24")) americanSize = "7.5";
          if (size.equals("24")) americanSize = "8";
          if (size.equals("24.5")) americanSize = "8.5";
          if (size.equals("25")) americanSize = "9";
          if (size.equals("25.5")) americanSize = "9.5";
          if (size.equals("26")) americanSize = "10";
          if (size.equals("26.5")) americanSize = "10.5";
        }
        if (gender.equals("Girl")) {
          if (size.equals("14.5")) americanSize = "8.5";
          if (size.equals("15")) americanSize = "9";
          if (size.equals("15.5")) americanSize = "9.5";
          if (size.equals("16")) americanSize = "10";
          if (size.equals("16.5")) americanSize = "10.5";
          if (size.equals("17")) americanSize = "11";
          if (size.equals("17.5")) americanSize = "11.5";
          if (size.equals("18")) americanSize = "12";
          if (size.equals("18.5")) americanSize = "12.5";
          if (size.equals("19")) americanSize = "13";
          if (size.equals("19.5")) americanSize = "13.5";
          if (size.equals("20")) americanSize = "1";
          if (size.equals("20.5")) americanSize = "1.5";
          if (size.equals("21")) americanSize = "2";
          if (size.equals("21.5")) americanSize = "2.5";
          if (size.equals("22")) americanSize = "3";
        }
        if (gender.equals("Boy")) {
          if (size.equals("16.5")) americanSize = "11.5";
          if (size.equals("17")) americanSize = "12";
          if (size.equals("17.5")) americanSize = "12.5";
          if (size.equals("18")) americanSize = "13";
          if (size.equals("18.5")) americanSize = "13.5";
          if (size.equals("19")) americanSize = "1";
          if (size.equals("19.5")) americanSize = "1.5";
          if (size.equals("20")) americanSize = "2";
          if (size.equals("20.5")) americanSize = "2.5";
          if (size.equals("21")) americanSize = "3";
          if (size.equals("21.5")) americanSize = "3.5";
          if (size.equals("22")) americanSize = "4";
          if (size.equals("22.5")) americanSize = "4.5";
          if (size.equals("23")) americanSize = "5";
        }
      }
    } else {
      // American sizes need no conversion and pass through as they are.
      americanSize = size;
    }

    // The numeric value is only used to choose the children's offset and the floor for baseSize;
    // the length formula parses baseSize again.
    final double americanValue = Double.parseDouble(americanSize);

    // Children's sizes restart at 1 after 13.5
    final int sizeOffset = gender.equals("Man") ? 2
            : gender.equals("Woman") ? 0
            : gender.equals("Girl") ? (americanValue < 8.0 ? 1 : -12)
            : gender.equals("Boy") ? (americanValue < 11.0 ? 1 : -12) : 0;
    // The offset above puts each group on one rising scale. Men add 2 and women add 0. A girl's
    // American value under 8 (the restarted 1 to 3 range) adds 1, while 8 or more subtracts 12, so
    // girl 12.5 becomes 0.5 and girl 1 becomes 2. Boys split at 11 instead. Values under 1 are
    // floored to 1, which no American entry in the tables reaches.
    final String baseSize = americanValue < 1.0 ? "1" : americanSize;
    final double circumferenceDivisor = 2.25;
    // Foot length in inches rises by one third per adjusted size step from 7.1 at zero; American
    // men's 10 gives (2 + 10) / 3 + 7.1 = 11.1. Multiplying and then dividing by 100 leaves the
    // value unchanged apart from floating-point rounding.
    final double footLength =
            ((sizeOffset + Double.parseDouble(baseSize)) / 3.0 + 7.1)
                    * 100.0 / 100.0;
    // 200 / 2.25 / 100 reduces to a factor of about 0.889, so the 11.1 in foot length gives about
    // 9.867 in.
    final double ballCircumference =
            200.0 * footLength / circumferenceDivisor / 100.0;

    // The centimetre figures multiply the unrounded inch values by 2.54 before rounding. So 9.867
    // in shows as 9.9 in and 25.1 cm, and 11.1 in as 28.2 cm, rather than converting the already
    // rounded figures.
    activity.units = new String[] {" in", "cm"};
    activity.column1Values = new String[] {
            String.valueOf(roundToTenth(ballCircumference)),
            String.valueOf(roundToTenth(ballCircumference * 2.54))};
    activity.column2Values = new String[] {
            String.valueOf(roundToTenth(footLength)),
            String.valueOf(roundToTenth(footLength * 2.54))};

    // SimpleAdapter binds the key at position i to the view at position i, so these keys must line
    // up with columnViews and match the keys put into each row map.
    final String[] columnKeys = {"col0", "col1", "col2"};
    final int[] columnViews = {R.id.sg_column0, R.id.sg_column1,
            R.id.sg_column2};
    final List<Map<String, String>> rows =
            new ArrayList<Map<String, String>>();

    // Builds one row per entry of units, so column1Values and column2Values must be at least as
    // long as units.
    for (int row = 0; row < activity.units.length; row++) {
      final HashMap<String, String> rowValues = new HashMap<String, String>();

      rowValues.put("col0", "" + activity.units[row]);
      rowValues.put("col1", "" + activity.column1Values[row]);
      rowValues.put("col2", "" + activity.column2Values[row]);
      rows.add(rowValues);
    }

    final SimpleAdapter listAdapter = new SimpleAdapter(activity, rows,
            R.layout.socksizelistviewrow, columnKeys, columnViews);

    // Setting a new adapter redraws the whole list, which is why every call rebuilds all rows
    // rather than updating cells.
    activity.sizeGuideList.setAdapter(listAdapter);
  } // calculateSizes ()

  /**
   * new BigDecimal(double) takes the exact binary value, so HALF_UP applies to that value and not
   * to its decimal spelling. For example, 0.15 is stored slightly below 0.15 and rounds to 0.1,
   * while 9.867 rounds to 9.9.
   */
  static double roundToTenth (final double value) {
    return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP)
              .doubleValue( );
  } // roundToTenth ()
} // socksize
