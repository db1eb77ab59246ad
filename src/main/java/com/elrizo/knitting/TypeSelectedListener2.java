/*
 * Keeps the activity's type field in step with the type spinner. onNothingSelected leaves the last
 * value in place, and that value is what the insert and filter code then use.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectedListener2 implements AdapterView.OnItemSelectedListener {

	final myneedles activity;
	
	TypeSelectedListener2 (myneedles a) { activity = a; }
	
	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long id) {
		activity.type = activity.typeSpinner.getItemAtPosition(arg2).toString();
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
