/*
 * Help button handler that closes the grid dialog and opens the advanced help page in a browser
 * with an ACTION_VIEW intent.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class OpenHelpListener2 implements android.content.DialogInterface.OnClickListener {
	final grid owner;

	OpenHelpListener2(grid owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// startActivity throws when no app can handle the link; the user then sees a toast instead
		// of a crash.
		try {
			Intent startIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://developer-blog.example/p/kpd-advanced-help.html"));
			this.owner.startActivity(startIntent);
		} catch(Exception e) {
			Toast.makeText(this.owner, "Error opening web browser!", Toast.LENGTH_SHORT).show();
		}
	}
}
