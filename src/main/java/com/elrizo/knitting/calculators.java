/*
 * Calculators menu activity. It wires one button to each calculator and to the exit and main-menu
 * actions, and shows a banner ad only when Google Play services are available. Entry and exit use
 * ViewTransition on the container view: onResume animates it in. Back animates it out and then
 * finishes the activity through CalculatorsFinisher. The ad view's resume, pause and destroy
 * follow the activity lifecycle, each guarded against a null view.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class calculators extends Activity {
	Button convertButton;
	Button woolSubCalcButton;
	Button calcButton;
	Button sleeveButton;
	Button sockButton;
    Button sock2Button;
	Button rowIncreaseButton;
	Button mainMenuButton;
	Button exitButton;
	
	/**
	 * Found in onCreate and kept even when hidden, so the lifecycle calls below still reach it.
	 */
	private AdView adView;

    @Override
    protected void onResume() {
        if (adView != null) adView.resume();
		ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(getApplicationContext(), calculators.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The activity is not finished here; CalculatorsFinisher calls finish once the exit
		// animation reports it is done.
		ViewTransition.animateOut(findViewById(R.id.container),getWindowManager(),new CalculatorsFinisher(this));
	}

    @Override
    protected void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view is destroyed after super.onDestroy has run.
        if (adView != null) adView.destroy();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculators);

        convertButton = (Button)findViewById(R.id.calcs_convert);
		woolSubCalcButton = (Button)findViewById(R.id.calcs_woolsubcalc);
		calcButton = (Button)findViewById(R.id.calcs_button);
		sleeveButton = (Button)findViewById(R.id.calcs_sleeve);
		sockButton = (Button)findViewById(R.id.calcs_sock);
        sock2Button = (Button)findViewById(R.id.calc_sock2);
		mainMenuButton = (Button)findViewById(R.id.calcs_mainmenu);
		rowIncreaseButton = (Button)findViewById(R.id.calcs_row_increase_decrease);
        exitButton = (Button)findViewById(R.id.calcs_exit);

        // The returned code is read just once, here, and decides the ad's visibility for this
        // activity instance.
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        adView = (AdView) findViewById(R.id.adMob2);

        // The ad view is shown and given a request only when the check above succeeds. Any other
        // code hides it.
        if (errorCode == ConnectionResult.SUCCESS) {
            adView.setVisibility(View.VISIBLE);
            // The request is built with a female gender hint before it is loaded.
            AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Every listener gets this activity, so it can reach the activity's views and start other
        // screens.
        exitButton.setOnClickListener(new MainExitClickListener(this));
		
		mainMenuButton.setOnClickListener(new CalculatorsFinishClickListener(this));
		
		convertButton.setOnClickListener(new ConvertClickListener(this));
				
		woolSubCalcButton.setOnClickListener(new WoolSubcalcClickListener(this));

		rowIncreaseButton.setOnClickListener(new RowIncDecClickListener(this));
		
		calcButton.setOnClickListener(new ButtonCalcClickListener(this));

		sleeveButton.setOnClickListener(new OpenSleeveClickListener(this));

		sockButton.setOnClickListener(new OpenSockClickListener(this));

        sock2Button.setOnClickListener(new SockTwoListener(this));
    }
}
