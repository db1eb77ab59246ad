/*
 * Shows a one-time hint that the ball length is a plain number in a unit the user picks; the
 * myyarnslengthwarnfirstuse preference records that it has appeared.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class LengthWarningListener implements View.OnClickListener {
	
	// display the length warning alert the first time only
	final myyarns owner;
	
	LengthWarningListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	public final void onClick (View v) {
		
		// The flag is committed before the alert is built, so the hint is not shown again even
		// when it is closed without pressing OK.
		if (!myyarns.prefs.getBoolean("myyarnslengthwarnfirstuse", false)) {
			
			// record that the warning has been shown
			owner.prefsEditor.putBoolean ("myyarnslengthwarnfirstuse",true);
			owner.prefsEditor.commit();

			AlertDialog.Builder alert = new AlertDialog.Builder(owner);

			alert.setTitle ("MyYarns Length");
			alert.setMessage ("Enter a numeric value (ie 225) to record the yarn ball Length.\n\nThis value represents a unit of your choice (ie yards, meters etc), then use the same unit throughout KPD for Lengths.");

			alert.setPositiveButton("OK", new LengthWarningOkListener (this));

			alert.create().show();
		}
	}
}
