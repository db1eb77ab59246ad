package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

/**
 * The sole purpose of this class is to accept a click event on the button
 * in the {@code calculators} activity that will start the {@code buttoncalc}
 * activity.
 * @see LaunchIntentAction
 */
final class ButtonCalcClickListener implements View.OnClickListener
{
	final calculators host;

	ButtonCalcClickListener(final calculators thost)
	{
		host = thost;
	}

	@Override
	public final void onClick(final View v)
	{
		final Intent i = new Intent(host.getApplicationContext(),
			buttoncalc.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The intent goes to the callback given to the exit transition. NO_ANIMATION stops the
		// system adding its own animation.
		ViewTransition.exit(
			host.findViewById(R.id.container),
			host.getWindowManager(),
			new LaunchIntentAction(this, i));
	}
}
