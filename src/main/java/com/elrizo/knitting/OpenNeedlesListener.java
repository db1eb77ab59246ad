/*
 * Starts the needlesdailog activity directly from the main activity on click, with no view
 * transition and no extras.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class OpenNeedlesListener implements View.OnClickListener {
	final main activity;
	
	OpenNeedlesListener(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), needlesdailog.class);
        activity.startActivity(intent);
	}

}
