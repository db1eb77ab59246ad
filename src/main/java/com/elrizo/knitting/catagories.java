/*
 * Category editing screen: onCreate loads the default shared preferences, keeps an editor, and
 * attaches a listener to the help, add, gender, garment, wool and needle buttons, each given this
 * activity. The list view is found there too, while its adapter and phrases list are not assigned
 * in this code. Back animates the container out and then runs FinishActivityAction.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

public class catagories extends Activity {
	Button garmentButton;
	Button woolButton;
	Button needleButton;
	Button addCategoryButton;
	Button genderButton;
	Button helpButton;
	
	/**
	 * Starts at 0 for each new instance.
	 */
	int selectedPosition = 0;
	
	List phrases;
	
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * Static, so the preferences set in onCreate stay reachable through the class after this
	 * instance is gone.
	 */
	public static SharedPreferences defaultPreferences;
	
	/**
	 * Static, so a value set by one instance is seen by every later one until it is changed.
	 */
	static String currentCategory;

	/**
	 * Static, but onCreate clears it, so each new screen begins with an empty value.
	 */
	static String pendingPhrase = "";
	
	ArrayAdapter adapter;
	
	ListView categoryList;
	
	/**
	 * Holds this activity as a Context for use where this would refer to a listener object
	 * instead.
	 */
	final Context context = this;

    @Override
    protected void onResume() {
		 ViewTransition.animateIn(findViewById(R.id.container), getWindowManager());
		 super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		Intent homeIntent = new Intent(getApplicationContext(), main.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// Finishing is left to FinishActivityAction, which the exit animation is handed to run.
		ViewTransition.animateOut(findViewById(R.id.container),getWindowManager(),new FinishActivityAction(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Edit Categories");
		setContentView(R.layout.catagories);
		pendingPhrase = "";

		// The static field is reassigned on each create, and the editor below is made from it.
		defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		prefsEditor = defaultPreferences.edit();
				
		helpButton = (Button)findViewById(R.id.cat_help);
		genderButton = (Button)findViewById(R.id.cat_gender);
		garmentButton = (Button)findViewById(R.id.cat_garment);
		woolButton = (Button)findViewById(R.id.cat_wool);
		needleButton = (Button)findViewById(R.id.cat_needle);
		addCategoryButton = (Button)findViewById(R.id.addnewcategory);
		
		categoryList = (ListView) findViewById(R.id.listv);
		

		helpButton.setOnClickListener(new CategoryInfoClickListener(this));
		
		addCategoryButton.setOnClickListener(new AddCategoryClickListener(this));
		
		genderButton.setOnClickListener(new LoadGendersClickListener(this));
		
		garmentButton.setOnClickListener(new GarmentListOpener(this));
		
		woolButton.setOnClickListener(new YarnListOpener(this));
				
		needleButton.setOnClickListener(new NeedlesInfoClickListener(this));
		
	}

}
