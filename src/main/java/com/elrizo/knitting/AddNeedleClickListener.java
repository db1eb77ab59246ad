/*
 * Opens the needle dialog in "add" mode when its view is tapped; showAddDialog on the activity
 * does all the work.
 */
package com.elrizo.knitting;

import android.view.View;

final class AddNeedleClickListener implements View.OnClickListener {

	final myneedles activity;
	
	AddNeedleClickListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(View arg0) {
		activity.showAddDialog("add");
	}
	
}
