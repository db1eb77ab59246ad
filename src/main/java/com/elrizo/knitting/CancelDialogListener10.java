package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelDialogListener10 implements OnClickListener {

	/*
	 * Parent class reference
	 */
	final Edithtmlpattern activity;

	/**
	 * Constructor
	 *
	 * @param	activity		The parent activity object
	 */
	CancelDialogListener10(Edithtmlpattern activity) {
		this.activity = activity;
	}

	/**
	 * cancel() runs the dialog's cancel listener, if one is set, and then dismisses it.
	 */
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
