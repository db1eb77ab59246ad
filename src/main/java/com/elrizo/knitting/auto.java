/*
 * Activity for editing the keyword list that auto-completes one category of one group. On first
 * creation the group and category come from static fields of catagories, and after recreation from
 * the saved state. Their lower-cased concatenation is the preference key under which the keywords
 * are stored as one comma-separated string. onCreate seeds that key with the category name when it
 * is empty, sorts the keywords with NaturalStringComparator and shows them. The add, help and
 * item-click listeners each receive this activity so they can change the list. Back plays the exit
 * transition and passes completion to AutoFinishCallback.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class auto extends Activity {
	ListView keywordList;
	TextView label;
	String group = "";
	String category;

	String subject;
	Button addWordButton;
	Button helpButton;
	ArrayAdapter adapter;
	int spare = 0;
	final Context context = this;
	List keywords;
	SharedPreferences.Editor editor;
	/**
	 * Static, so other classes can reach the same preferences; it is reassigned on every onCreate.
	 */
	public static SharedPreferences prefs;
	String prefKey;

	@Override
	protected void onResume() {
		// The enter transition plays on every resume, including on return from other screens.
		ScreenTransition.enter(findViewById(R.id.container),
				getWindowManager());
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), catagories.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		ScreenTransition.exit(findViewById(R.id.container),
				getWindowManager(), new AutoFinishCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Auto Complete Text");
		setContentView(R.layout.auto);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		editor = prefs.edit();
		addWordButton = (Button) findViewById(R.id.auto_addnewword);
		helpButton = (Button) findViewById(R.id.autohelp);
		keywordList = (ListView) findViewById(R.id.autolistv);
		label = (TextView) findViewById(R.id.autolabel);
		// Saved state takes precedence over the static fields, so a recreated screen keeps the
		// same group and category.
		if (savedInstanceState != null) {
			group = savedInstanceState.getString("group");
			category = savedInstanceState.getString("category");
		} else {
			group = catagories.pendingPhrase;
			category = catagories.currentCategory;
		}
		// For example, group "Hats" and category "Beret" give the key "hatsberet".
		prefKey = group.toLowerCase() + category.toLowerCase();
		label.setText("Add keywords to match " + group + " category "
				+ category);
		String keywordString = prefs.getString(prefKey, "");
		if (keywordString.equals("")) {
			keywordString = category.trim();
			// Names shorter than five characters are padded with a space on each side, so "Hat" is
			// stored as " Hat ".
			if (keywordString.length() < 5)
				keywordString = " " + keywordString + " ";
			editor.putString(prefKey, keywordString);
			editor.commit();
		}
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
		// grow or shrink.
		keywords = new ArrayList(Arrays.asList(keywordString.split(",")));
		NaturalStringComparator comparator = new NaturalStringComparator();
		Collections.sort(keywords, comparator);
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
				keywords);
		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		keywordList.setAdapter(adapter);
		helpButton.setOnClickListener(new AutoHelpClickListener(this));
		addWordButton.setOnClickListener(new AddWordClickListener(this));
		keywordList.setOnItemClickListener(new WordItemClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can rebuild the same prefKey after the activity is recreated.
		outState.putString("group", group);
		outState.putString("category", category);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
