/*
 * Copies the checkbox state into inUseStatus on each tap: "In Use" when checked and "Available"
 * otherwise, the values that insert and filter read.
 */
package com.elrizo.knitting;

import android.view.View;

final class InUseToggleListener implements View.OnClickListener {

	final myneedles activity;
	
	InUseToggleListener (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(View v) {
		if (activity.inUseCheckBox.isChecked()) activity.inUseStatus = "In Use";
		else activity.inUseStatus = "Available";
	}
	
}
