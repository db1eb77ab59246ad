/*
 * Dialog button that closes its dialog and then lists the browser's current folder when it is
 * readable. Otherwise it shows an alert naming the folder, which FolderReadDismissListener closes
 * and which leaves the browser where it was.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FolderReadCheckListener implements DialogInterface.OnClickListener {
	final FolderBrowser browser;
	
	FolderReadCheckListener(FolderBrowser browser) {
		super();
		this.browser = browser;
	}
	@Override
	public final void onClick(DialogInterface dialogRead, int which) {
		// Cancelled first, so the listing or the error alert takes its place.
		dialogRead.cancel();
		if(browser.currentFolder.canRead()==true) browser.listFolder();
		else {
			AlertDialog.Builder builderErrorRead=new AlertDialog.Builder(browser.getContext());
			builderErrorRead.setIcon(R.drawable.ic_launcher);
			builderErrorRead.setMessage("["+browser.currentFolder.getName()+"] folder can't be read!");
			builderErrorRead.setPositiveButton("Okay", new FolderReadDismissListener(this));
			AlertDialog alertDialogError=builderErrorRead.create();
			alertDialogError.show();
		}
	}
}
