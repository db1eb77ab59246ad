package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

/**
 * Returns from the {@code calculators} activity to the main activity and
 * asks it to exit.
 */
final class MainExitClickListener implements View.OnClickListener
{
	final calculators host;

	MainExitClickListener(final calculators thost)
	{
		host = thost;
	}

	@Override
	public final void onClick(final View v)
	{
		Intent i = new Intent(host.getApplicationContext(), main.class);
		// CLEAR_TOP reuses the existing main activity and closes those above it, so the EXIT extra
		// reaches it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Ask the main activity to exit
		i.putExtra("EXIT", true);
		host.startActivity(i);
		host.finish();
	}
}
