package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

/**
 * Runs the exit transition on the {@code calculators} activity and then
 * finishes it.
 */
final class CalculatorsFinishClickListener implements View.OnClickListener
{
	final calculators host;

	CalculatorsFinishClickListener(final calculators thost)
	{
		host = thost;
	}


	@Override
	public final void onClick(View v)
	{
		Intent i = new Intent(host.getApplicationContext(),
							  calculators.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		{
			// Finishing waits for the exit transition. FinishCallback2 calls host.finish() when
			// the transition ends.
			ViewTransition.exit(
				host.findViewById(R.id.container),
				host.getWindowManager(),
				new FinishCallback2(this));
		}
	}
}
