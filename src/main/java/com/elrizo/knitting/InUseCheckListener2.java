/*
 * Mirrors the in-use checkbox into inUseStatus as "In Use" or "Available", the text stored in the
 * inuse column and tested by the filter.
 */
package com.elrizo.knitting;

import android.view.View;

final class InUseCheckListener2 implements View.OnClickListener {

	final myneedles activity;
	
	InUseCheckListener2 (myneedles a) { activity = a; }
	
	@Override
	public final void onClick(View v) {
		if (activity.inUseCheckBox.isChecked()) activity.inUseStatus = "In Use";
		else activity.inUseStatus = "Available";
	}
	
}
