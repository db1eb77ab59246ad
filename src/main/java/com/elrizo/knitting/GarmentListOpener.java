/*
 * Switches the shared category screen to garments. It sets pendingPhrase to "Garment", reads the
 * comma-separated list saved under "garments" (or the built-in default), and sorts it. It binds
 * the list to categoryList through a new adapter stored on the activity, and installs
 * GarmentItemClickListener for taps.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

final class GarmentListOpener implements View.OnClickListener {
	final catagories activity;
	
	GarmentListOpener(catagories activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// These are the pre defined options we SHOULD have
		catagories.pendingPhrase = "Garment";
		// The default begins with a comma, so split yields a leading empty entry; this is the
		// blank category that the handlers refuse to edit or delete.
		String prepared_array = catagories.defaultPreferences.getString("garments", ",Afghan/Throw/Blanket,Bolero/Shrug,Cardigan,Doll/Toy,Dress,Home,Flower,Jacket,Jumper,Misc,Poncho,Shawl/Wrap,Tank/Vest,Top,Waistcoat,Winterwear");
		// Populate and prepare list
		this.activity.phrases = new ArrayList<String>(Arrays.asList(prepared_array.split(",")));
		Collections.sort(this.activity.phrases, new NaturalStringComparator());
		this.activity.adapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, activity.phrases);
		this.activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.activity.categoryList.setAdapter(this.activity.adapter);
		
		this.activity.categoryList.setOnItemClickListener(new GarmentItemClickListener(this));
	}
}
