/*
 * Opens the patterns activity only when the patterns table holds at least one row; otherwise a
 * long toast points the user to the 'Import Patterns' button.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Toast;

final class PatternsListener implements View.OnClickListener {
	final main activity;
	
	PatternsListener(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		// queryNumEntries returns a long, which is cast to int before the comparison with zero.
		if ((int)DatabaseUtils.queryNumEntries(main.database, "patterns")==0)
			Toast.makeText(activity.appContext, "Add some patterns first using the 'Import Patterns' button!", Toast.LENGTH_LONG).show();
        else {
	        Intent intent = new Intent(activity.getApplicationContext(), patterns.class);
	        activity.startActivity(intent);
        }
	}

}
