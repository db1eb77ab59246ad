/*
 * Dialog button handler that dismisses its dialog without cancelling it, so no cancel listener
 * runs.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class FolderBrowserDismissListener implements DialogInterface.OnClickListener {
	final FolderBrowser browser;
	
	FolderBrowserDismissListener(FolderBrowser browser) {
		super();
		this.browser=browser;
	}
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
