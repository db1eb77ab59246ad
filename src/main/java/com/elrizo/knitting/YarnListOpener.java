/*
 * Switches the shared category screen to yarns. It sets pendingPhrase to "Yarn", reads the
 * comma-separated list saved under "wools" (or the built-in default), and sorts it. It binds the
 * list to categoryList through a new adapter kept on the activity, and installs
 * YarnItemClickListener for taps.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

final class YarnListOpener implements View.OnClickListener {
	final catagories activity;
	
	YarnListOpener(catagories activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// These are the pre defined options we SHOULD have
		catagories.pendingPhrase = "Yarn";
		// The leading comma in the default makes split produce an empty first entry, the blank
		// category that cannot be edited or deleted.
		String prepared_array = catagories.defaultPreferences.getString("wools", ",4Ply / Sport,Double / Lt Worsted,Aran / Fisherman,Chunky / Bulky,Extra Chunky / Extra Bulky");
		// Populate and prepare list
		this.activity.phrases = new ArrayList<String>(Arrays.asList(prepared_array.split(",")));
		Collections.sort(this.activity.phrases, new NaturalStringComparator());
		this.activity.adapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, activity.phrases);
		this.activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.activity.categoryList.setAdapter(this.activity.adapter);
		
		this.activity.categoryList.setOnItemClickListener(new YarnItemClickListener(this));
	}
}
