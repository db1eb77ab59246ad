/*
 * Applies and saves the text size picked in a spinner for the pattern editor of Edithtmlpattern,
 * after cancelling the dialog. Each label maps to a size: Small 14, Medium 18, Large 22, Extra
 * Large 26, and any other label leaves the size unchanged. The label text, not the number, is
 * stored under edittextsize, so reading the setting back needs the same mapping.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

final class TextSizeDialogListener2 implements DialogInterface.OnClickListener {
	
	final private Spinner sizeSpinner;
	
	final Edithtmlpattern owner;
	
	TextSizeDialogListener2(Edithtmlpattern edithtmlpattern_owner, Spinner sizeSpinnerPassed) {
		
		owner = edithtmlpattern_owner;
		sizeSpinner = sizeSpinnerPassed;
	}
	
	public final void onClick(DialogInterface dialog, int id) {
	
		// Apply and save the selected text size

		dialog.cancel();
		
		// These are separate ifs, but the labels all differ, so at most one branch runs.
		if(sizeSpinner.getSelectedItem().toString().equals("Small")) {
			
			owner.patternEditor.setTextSize(14);
		}

		if(sizeSpinner.getSelectedItem().toString().equals("Medium")) {
			
			owner.patternEditor.setTextSize(18);
		}
		
		if(sizeSpinner.getSelectedItem().toString().equals("Large")) {
			
			owner.patternEditor.setTextSize(22);
		}
		
		if(sizeSpinner.getSelectedItem().toString().equals("Extra Large")) {
			
			owner.patternEditor.setTextSize(26);
		}

		// The editor comes from the static prefs on Edithtmlpattern, which must already be set
		// before this runs; commit writes synchronously.
		SharedPreferences.Editor prefsEditor = Edithtmlpattern.prefs.edit();
			
		prefsEditor.putString(
				"edittextsize",
				sizeSpinner.getSelectedItem().toString());

		prefsEditor.commit();
	}
}
