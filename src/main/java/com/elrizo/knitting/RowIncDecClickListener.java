package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

/**
 * The sole purpose of this class is to accept a click event on the button
 * in the {@code calculators} activity that will start the {@code rowincdec}
 * activity.
 * @see RowIncDecStartCallback
 */
final class RowIncDecClickListener implements View.OnClickListener
{
	final calculators host;

	RowIncDecClickListener(final calculators thost)
	{
		host = thost;
	}

	@Override
	public final void onClick(final View v)
	{
		final Intent i = new Intent(host.getApplicationContext(),
			rowincdec.class);
		// NO_ANIMATION stops the system animating the switch. The start is deferred until
		// ViewTransition's own exit animation ends, through RowIncDecStartCallback.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		ViewTransition.exit(
			host.findViewById(R.id.container),
			host.getWindowManager(),
			new RowIncDecStartCallback(this, i));
	}
}
