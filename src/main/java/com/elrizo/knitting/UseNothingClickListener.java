/*
 * When its button is clicked, puts "usenothing" as pdfset in the starting intent, returns it with
 * RESULT_OK and finishes the activity.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class UseNothingClickListener implements View.OnClickListener {
	
	final pickfrompdf activity;

	UseNothingClickListener(pickfrompdf activity) {
		this.activity = activity;
	}

	
	
	@Override
	public final void onClick(View v) {
		Intent i = this.activity.getIntent();
		i.putExtra("pdfset", "usenothing");
		this.activity.setResult(Activity.RESULT_OK, i);
		this.activity.finish();
	}
}
