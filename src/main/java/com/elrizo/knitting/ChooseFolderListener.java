package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Defines the behaviour for the choose folder button
 * 
 * */
final class ChooseFolderListener implements DialogInterface.OnClickListener {
	final main activity;

	/**
	 * Constructor for the choose folder listener.
	 * @param activity the activity for which this listener is handling
	 * */
	ChooseFolderListener(final main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// The calling dialog is passed to the callback, which dismisses it once a folder has been
		// picked.
		activity.firstPatternLoader =
				new FolderBrowser(activity, this);
		activity.firstPatternLoader.show();

		// folder picked callback
		activity.firstPatternLoader.setCallback(new FolderLocationCallback(this, dialog));
	}
}
