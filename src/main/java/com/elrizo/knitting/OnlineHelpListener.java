/*
 * On the online-help button, closes the help dialog and opens the help page with a view intent
 * through the activity's context. Any exception from starting that activity, such as no app being
 * able to show the page, is caught and reported with a short toast.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class OnlineHelpListener implements OnClickListener {
	final AutoHelpClickListener helpListener;

	OnlineHelpListener(final AutoHelpClickListener h) {
		this.helpListener = h;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		try {
			final String url = "http://developer.example/p/advanced-help.html";
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			helpListener.activity.context.startActivity(i);
		} catch (final Exception e) {
			final Toast toast =
					Toast.makeText(helpListener.activity.context, "Error opening web browser!",
							Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
