/*
 * Size-guide menu activity. onCreate binds seven buttons, each to a listener that receives this
 * activity. It loads a banner ad only when Google Play services reports SUCCESS, and hides the
 * banner otherwise. The lifecycle methods pass resume, pause and destroy on to the banner, each
 * behind a null check. onResume also applies ViewTransition to the container. onBackPressed
 * applies it with a FinishCallback3 callback instead of calling super.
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

public class sizeguides extends Activity {
   Button convertButton;
   Button topsButton;
   Button hatsButton;
   Button glovesButton;
   Button socksButton;
   Button mainMenuButton;
   Button exitButton;
   /**
    * Assigned in onCreate from the adMob2 view; the lifecycle methods check it for null before
    * use.
    */
   private AdView adView;

   /**
    * The banner resumes before the transition and before super.onResume().
    */
   protected void onResume() {
      if(this.adView != null) {
         this.adView.resume();
      }

      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager());
      super.onResume();
   }

   public void onBackPressed() {
      new Intent(this.getApplicationContext(), sizeguides.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      ViewTransition.applyTransition(this.findViewById(R.id.container), this.getWindowManager(), new FinishCallback3(this));
   }

   /**
    * The banner pauses before super.onPause(), while onDestroy calls super first and destroys the
    * banner afterwards.
    */
   protected void onPause() {
      if(this.adView != null) {
         this.adView.pause();
      }

      super.onPause();
   }

   protected void onDestroy() {
      super.onDestroy();
      if(this.adView != null) {
         this.adView.destroy();
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setTitle("Size Guides");
      this.setContentView(R.layout.sizeguides);
      this.convertButton = (Button)this.findViewById(R.id.sg_convert);
      this.topsButton = (Button)this.findViewById(R.id.sg_tops);
      this.hatsButton = (Button)this.findViewById(R.id.sg_hats);
      this.glovesButton = (Button)this.findViewById(R.id.sg_gloves);
      this.socksButton = (Button)this.findViewById(R.id.sg_socks);
      this.mainMenuButton = (Button)this.findViewById(R.id.sg_mainmenu);
      this.exitButton = (Button)this.findViewById(R.id.sg_exit);
      // An ad is requested only when this check succeeds. Otherwise the banner is set to
      // View.GONE, so it takes up no layout space.
      int groupAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
      this.adView = (AdView)this.findViewById(R.id.adMob2);
      if(groupAvailability == ConnectionResult.SUCCESS) {
         // The request carries a female gender hint through setGender.
         AdRequest adRequest = new AdRequest.Builder().setGender(AdRequest.GENDER_FEMALE).build();
         this.adView.loadAd(adRequest);
      } else {
         this.adView.setVisibility(View.GONE);
      }

      // Exit goes to HomeButtonListener and the main-menu button to SelfLaunchListener. The
      // remaining buttons open their guides or the converter through the listeners named below,
      // each constructed with this activity.
      this.exitButton.setOnClickListener(new HomeButtonListener(this));
      this.mainMenuButton.setOnClickListener(new SelfLaunchListener(this));
      this.convertButton.setOnClickListener(new ConvertLaunchListener(this));
      this.topsButton.setOnClickListener(new SizeGuideLaunchListener(this));
      this.hatsButton.setOnClickListener(new HatsLaunchListener(this));
      this.glovesButton.setOnClickListener(new GlovesLaunchListener(this));
      this.socksButton.setOnClickListener(new SocksizeLaunchListener(this));
   }
}
