/*
 * Shows a one-time hint that the ball weight is a plain number in a unit the user chooses; the
 * myyarnsqtywarnfirstuse preference records that it has appeared.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class QtyWarningListener implements View.OnClickListener {
	
	// display the weight warning alert the first time only
	final myyarns owner;
	
	QtyWarningListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	@Override
	public final void onClick(View v) {
		
		// Setting and committing the flag before building the alert means a close by back or an
		// outside touch still counts as shown.
		if (!myyarns.prefs.getBoolean("myyarnsqtywarnfirstuse", false)) {
			
			// record that the warning has been shown
			owner.prefsEditor.putBoolean("myyarnsqtywarnfirstuse",true);
			owner.prefsEditor.commit();

			AlertDialog.Builder alert = new AlertDialog.Builder(owner);

			alert.setTitle ("MyYarns Weight");
			alert.setMessage ("Enter a numeric value (ie 75) to record the yarn ball Weight.\n\nThis value represents a unit of your choice (ie ounces, grams etc), then use the same unit throughout KPD for Weights.");

			alert.setPositiveButton("OK", new QtyWarningOkListener (this));

			alert.create().show();
		}
	}
}
