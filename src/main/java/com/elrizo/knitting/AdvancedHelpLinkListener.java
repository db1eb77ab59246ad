/*
 * Cancels the current dialog, then opens the advanced help web page with an ACTION_VIEW intent
 * started from the myyarns activity.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class AdvancedHelpLinkListener implements DialogInterface.OnClickListener {
	
	final myyarns owner;
	
	AdvancedHelpLinkListener (myyarns myyarns_owner) {
		
		owner = myyarns_owner;
	}
	
	public final void onClick(DialogInterface dialog, int whichButton) {
		
		dialog.cancel();

		// If starting the intent throws, for example when no app can open the link, a short toast
		// is shown instead of the activity crashing.
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://knitting-help.example/p/kpd-advanced-help.html"));
			owner.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(owner,"Error opening web browser!",Toast.LENGTH_SHORT).show();
		}
	}
}
