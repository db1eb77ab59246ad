/*
 * Dialog button handler that, on each click, builds a fresh ImageExtractTask for the held activity
 * and calls execute on it, leaving the dialog alone.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class StartTaskListener implements DialogInterface.OnClickListener
{
	final main activity;

	StartTaskListener(final main activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, 
			final int id)
	{
		/* Run the image extract task asynchronously */
		final ImageExtractTask task = new ImageExtractTask(activity);
		task.execute();
	}
}
