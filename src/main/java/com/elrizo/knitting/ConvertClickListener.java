package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

/**
 * The sole purpose of this class is to accept a click event on the Convert
 * button in the {@code calculators} activity.
 * @see ConvertStartCallback
 */
final class ConvertClickListener implements View.OnClickListener
{
	final calculators host;

	ConvertClickListener(final calculators thost)
	{
		host = thost;
	}

	@Override
	public final void onClick(final View v)
	{
		final Intent i = new Intent(host.getApplicationContext(),
			convert.class);
		// NO_ANIMATION stops the system animating the switch. The start is deferred until
		// ViewTransition's own exit animation ends.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		ViewTransition.exit(
			host.findViewById(R.id.container),
			host.getWindowManager(),
			new ConvertStartCallback(this, i));
	}
}
