/*
 * Keeps the activity's material field in step with the material spinner. onNothingSelected leaves
 * the last value in place, and that value is what the insert and filter code then use.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class MaterialSelectedListener2 implements AdapterView.OnItemSelectedListener {

	final myneedles activity;
	
	MaterialSelectedListener2 (myneedles a) { activity = a; }
	
	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long id) {
		activity.material = activity.materialSpinner.getItemAtPosition(arg2).toString();
	}
	
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
