/*
 * Runs a two-sided row counter screen. Sides 1 and 2 each have a count, a row limit, a repeats
 * field, a label and an info line. onCreate restores every value from the default shared
 * preferences and wires the click and checkbox listeners. It loads a banner ad only when Google
 * Play services is available. Each listener receives this activity, whose package-visible fields
 * and helpers savePreferences, playSound and hideKeyboard are open to it, and the ad view follows
 * the activity's pause, resume and destroy calls.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class counter extends Activity
{
	final Context context = this;
	int count1 = 0;
	int count2 = 0;
	int rowSoundId;
	int repeatSoundId;
	int endSoundId;
	int repeatRow1 = 0;
	int repeatRow2 = 0;
	/**
	 * The repeat row starts at 0 and the repeat count at 1, the same defaults onCreate uses when
	 * nothing is stored.
	 */
	int repeatCount1 = 1;
	int repeatCount2 = 1;
	EditText rowMax1Edit, rowMax2Edit, repeats1Edit, repeats2Edit, label1Edit, label2Edit;
	Button rowUp1Button, rowDown1Button, reset1Button, rowUp2Button, rowDown2Button, reset2Button;
	TextView info1View, info2View;
	/**
	 * Static and public, so the object assigned in the latest onCreate is shared by every counter
	 * instance and reachable from other classes.
	 */
	public static SharedPreferences prefs;
	private AdView adView;
	/**
	 * Holds the last player made by playSound and stays null until the first sound.
	 */
	public MediaPlayer player;
	CheckBox soundCheck, screenCheck;

	private CompoundButton.OnCheckedChangeListener screenListener = new
			KeepScreenOnListener(this);
	private CompoundButton.OnCheckedChangeListener soundListener = new
			SoundToggleListener(this);

	/** Stores the counters, fields and options in the shared preferences. */
	void savePreferences()
	{
		// Counts and repeat positions are stored as ints, while the limit, repeats and label
		// fields are stored as raw text, so an empty field is saved as an empty string.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("srowcount1", count1);
		editor.putInt("srowcount2", count2);
		editor.putString("srowmax1", rowMax1Edit.getText().toString());
		editor.putString("srowmax2", rowMax2Edit.getText().toString());
		editor.putString("srepeats1", repeats1Edit.getText().toString());
		editor.putString("srepeats2", repeats2Edit.getText().toString());
		editor.putInt("sinfo1_repeatrow1", repeatRow1);
		editor.putInt("sinfo1_repeatcount1", repeatCount1);
		editor.putInt("sinfo2_repeatrow2", repeatRow2);
		editor.putInt("sinfo2_repeatcount2", repeatCount2);
		editor.putString("slabel1", label1Edit.getText().toString());
		editor.putString("slabel2", label2Edit.getText().toString());

		// Stores the checkbox states; playSound later reads soundon from here rather than from the
		// checkbox.
		if (soundCheck.isChecked())
			editor.putBoolean("soundon", true);
		else
			editor.putBoolean("soundon", false);

		if (screenCheck.isChecked())
			editor.putBoolean("screenon", true);
		else
			editor.putBoolean("screenon", false);

		// commit writes synchronously and returns only after the values are stored.
		editor.commit();
	}

	@Override
	protected void onPause()
	{
		// The ad is paused before the activity itself, and onResume resumes it before the
		// activity.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// The ad view is destroyed only after the activity's own teardown.
		super.onDestroy();
		if (adView != null)
			adView.destroy();
	}

	@Override
	protected void onResume()
	{
		if (adView != null)
			adView.resume();
		ViewTransition.enter(findViewById(R.id.container),
				getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		new Intent(getApplicationContext(), main.class)
			.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The default back handling is skipped, and a ResetAndFinishListener is handed to the exit
		// transition in its place.
		ViewTransition.exit(
				findViewById(R.id.container),
				getWindowManager(),
				new ResetAndFinishListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("Row Counter");
		setContentView(R.layout.counter);

		// Look up the raw sound resources
		rowSoundId = getResources().getIdentifier("rowsound",
												  "raw",
												  "com.elrizo.knitting");
		// getIdentifier returns 0 when the package has no resource of that name and type.
		repeatSoundId = getResources().getIdentifier("repeatsound",
													 "raw",
													 "com.elrizo.knitting");
		endSoundId = getResources().getIdentifier("endsound",
												  "raw",
												  "com.elrizo.knitting");
		// Routes the hardware volume keys to the music stream, the stream MediaPlayer uses by
		// default, while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Assigns the static prefs used by savePreferences and playSound, so both need onCreate to
		// have run first.
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		rowMax1Edit = (EditText) findViewById(R.id.scounter_rowmax1);
		rowMax2Edit = (EditText) findViewById(R.id.scounter_rowmax2);
		repeats1Edit = (EditText) findViewById(R.id.scounter_repeats1);
		repeats2Edit = (EditText) findViewById(R.id.scounter_repeats2);
		label1Edit = (EditText) findViewById(R.id.scounter_label1);
		label2Edit = (EditText) findViewById(R.id.scounter_label2);

		label1Edit.setText(prefs.getString("slabel1", ""));
		label2Edit.setText(prefs.getString("slabel2", ""));

		rowUp1Button = (Button) findViewById(R.id.scounter_rowup1);
		rowDown1Button = (Button) findViewById(R.id.scounter_rowdown1);
		rowUp2Button = (Button) findViewById(R.id.scounter_rowup2);
		rowDown2Button = (Button) findViewById(R.id.scounter_rowdown2);
		reset1Button = (Button) findViewById(R.id.scounter_reset1);
		reset2Button = (Button) findViewById(R.id.scounter_reset2);
		info1View = (TextView) findViewById(R.id.scounter_info1);
		info2View = (TextView) findViewById(R.id.scounter_info2);
		soundCheck = (CheckBox) findViewById(R.id.soundon);
		screenCheck = (CheckBox) findViewById(R.id.screenon);
		// The listeners are attached before the stored states are restored, so restoring a state
		// that differs from the checkbox's current one calls them.
		screenCheck.setOnCheckedChangeListener(screenListener);
		soundCheck.setOnCheckedChangeListener(soundListener);

		// Keep the soft keyboard hidden when the activity opens
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams
										  .SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Use the shared preferences file for the sound and screen on checkboxes
		soundCheck.setChecked(prefs.getBoolean("soundon", true));
		screenCheck.setChecked(prefs.getBoolean("screenon", true));

		// Use the shared preferences file for the count
		count1 = prefs.getInt("srowcount1", 0);

		// A count of 0 shows + on the up button, and any other count shows the number itself.
		if (count1 == 0)
			rowUp1Button.setText("+");
		else
			rowUp1Button.setText(String.valueOf(count1));

		count2 = prefs.getInt("srowcount2", 0);

		if (count2 == 0)
			rowUp2Button.setText("+");
		else
			rowUp2Button.setText(String.valueOf(count2));

		rowMax1Edit.setText(prefs.getString("srowmax1", ""));
		rowMax2Edit.setText(prefs.getString("srowmax2", ""));
		repeats1Edit.setText(prefs.getString("srepeats1", ""));
		repeats2Edit.setText(prefs.getString("srepeats2", ""));
		// The repeat positions default to row 0 of repeat 1 when nothing is stored.
		repeatRow1 = prefs.getInt("sinfo1_repeatrow1", 0);
		repeatCount1 = prefs.getInt("sinfo1_repeatcount1", 1);
		repeatRow2 = prefs.getInt("sinfo2_repeatrow2", 0);
		repeatCount2 = prefs.getInt("sinfo2_repeatcount2", 1);

		// The info line is shown only when the repeats field has text, for example Row 3 of repeat
		// 2; otherwise it is blanked.
		if (!repeats1Edit.getText().toString().equals(""))
		{
			info1View.setText("Row " + repeatRow1 + " of repeat "
							  + repeatCount1);
		}
		else
			info1View.setText("");

		if (!repeats2Edit.getText().toString().equals(""))
		{
			info2View.setText("Row " + repeatRow2 + " of repeat "
							  + repeatCount2);
		}
		else
			info2View.setText("");

		// Keep-screen-on is set on a single view and holds the display on while that view is
		// visible; an unchecked box sets nothing here.
		if (screenCheck.isChecked())
			rowMax1Edit.setKeepScreenOn(true);
		final int code =
			GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adMob2);

		// Only a SUCCESS result shows the ad view and requests an ad; any other result hides it
		// with GONE, so it takes no space in the layout.
		if (code == ConnectionResult.SUCCESS)
		{
			adView.setVisibility(View.VISIBLE);

			// The request carries a female gender targeting hint.
			AdRequest adRequest = new AdRequest.Builder()
				.setGender(AdRequest.GENDER_FEMALE)
				.build();
			adView.loadAd(adRequest);
		}
		else
			adView.setVisibility(View.GONE);
		// Each button gets its own listener object, and sides 1 and 2 use separate listener
		// classes.
		rowUp1Button.setOnClickListener(new CounterIncrementListener(this));
		rowUp2Button.setOnClickListener(new CounterAltIncrementListener(this));
		rowDown1Button.setOnClickListener(new CounterDecrementListener(this));
		rowDown2Button.setOnClickListener(new
				CounterAltDecrementListener(this));
		reset1Button.setOnClickListener(new CounterResetListener(this));
		reset2Button.setOnClickListener(new CounterAltResetListener(this));
	}

	/** Plays the named sound if sound is switched on. */
	void playSound(String sound)
	{
		// Checks the stored soundon value rather than the checkbox, treating a missing value as
		// on.
		if (prefs.getBoolean("soundon", true))
		{
			try
			{
				// Stops and releases the previous player before a new one is made; on the first
				// call player is null, the call throws, and the catch lets playback go on.
				player.stop();
				player.release();
			}
			catch (Exception e)
			{
				// No previous player to stop
			}

			// Only rowsound, repeatsound and endsound play anything; any other name still stops
			// the previous sound.
			if (sound.equals("rowsound"))
			{
				try
				{
					// MediaPlayer.create prepares a player from the raw resource id found in
					// onCreate; if creating or starting it fails, the catch leaves the screen
					// silent.
					player = MediaPlayer.create(this, rowSoundId);
					player.start();
				}
				catch (Exception e)
				{
					// Sound could not be played
				}
			}
			else if (sound.equals("repeatsound"))
			{
				try
				{
					player = MediaPlayer.create(this, repeatSoundId);
					player.start();
				}
				catch (Exception e)
				{
					// Sound could not be played
				}
			}
			else if (sound.equals("endsound"))
			{
				try
				{
					player = MediaPlayer.create(this, endSoundId);
					player.start();
				}
				catch (Exception e)
				{
					// Sound could not be played
				}
			}
		}
	}

	/** Hides the soft keyboard from every text field. */
	void hideKeyboard()
	{
		// Uses each field's window token in turn, so the keyboard closes whichever of the six
		// fields opened it.
		InputMethodManager imm = (InputMethodManager) getSystemService
				(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rowMax1Edit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(rowMax2Edit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(repeats1Edit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(repeats2Edit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(label1Edit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(label2Edit.getWindowToken(), 0);
	}
}
