/*
 * On click, opens the activity's managed dialog with id 1 through Activity.showDialog.
 */
package com.elrizo.knitting;

import android.view.View;

final class ShowAddYarnDialogListener implements View.OnClickListener {
	
	final myyarns owner;
	
	ShowAddYarnDialogListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}

	public final void onClick(View v) {
		
		owner.showDialog(1);
	}
}
