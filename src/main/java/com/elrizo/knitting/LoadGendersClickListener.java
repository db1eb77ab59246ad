/*
 * Switches the catagories screen to the gender list. It sets pendingPhrase to Gender, loads the
 * comma-separated list from preferences, sorts it naturally and shows it through a new adapter
 * whose row taps go to CategoryItemClickListener.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

final class LoadGendersClickListener implements View.OnClickListener {
    LoadGendersClickListener(catagories activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        catagories.pendingPhrase = "Gender";
        // The default starts with a comma, so split yields a leading empty entry, which is the
        // blank category: ",Baby,Child" gives "", "Baby", "Child".
        String tempPrefs = catagories.defaultPreferences.getString("genders", ",Baby,Child,Family,Home,Men,Pet,Woman");
        this.activity.phrases = new ArrayList<>(Arrays.asList(tempPrefs.split(",")));
        Collections.sort(this.activity.phrases, new NaturalStringComparator());
        this.activity.adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, this.activity.phrases);
        this.activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity.categoryList.setAdapter(this.activity.adapter);
        this.activity.categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    final catagories activity;
}
