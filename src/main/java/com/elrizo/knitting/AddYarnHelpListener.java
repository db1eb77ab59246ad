/*
 * Shows a read-only alert explaining each add-yarn field, which fields are required, and how the
 * (+) and (-) list buttons work. It is opened from the add-yarn dialog's neutral button.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class AddYarnHelpListener implements View.OnClickListener {
	
	final AddYarnDialogShowListener owner;
	
	AddYarnHelpListener (AddYarnDialogShowListener AddYarnDialogShowListener_owner) {
		
		owner = AddYarnDialogShowListener_owner;
	}
	
	public final void onClick(View v) {
		
		// The context is reached through two owner hops, the show listener and then its myyarns
		// activity, because an AlertDialog must be built on an Activity context.
		AlertDialog.Builder alert = new AlertDialog.Builder (owner.owner);

		alert.setTitle ("Add My Yarn Help");
		// The text must be kept in step with the save checks: brand, yarn, quantity owned, and
		// weight or length are the fields that block saving.
		alert.setMessage ("Fields marked as required must be completed the others are optional\n\n" +

			"Ball Weight and or Ball Length (required)\n" +
			"Input the yarn ball weight/length with optional suffix to specify measurement ie 75g or 200m\n\n" +

			"Own (required)\n" +
			"Input the number of balls you own\n\n" +

			"Req\n" +
			"Input the number of balls you require or leave blank (useful to list yarns you need to purchase to complete a project)\n\n" +

			"Brand (required)\n" +
			"Select a brand / manufacturer from the list or press (+) to input a new one or select 'Unknown'\n\n" +

			"Range\n" +
			"Select a range / line from the list or press (+) to input a new one\n\n" +
											
			"Yarn (required)\n" +
			"Select a yarn from the list or press (+) to input a new one\n\n" +

			"Color\n" +
			"Select a color from the list or press (+) to input a new one\n\n" +

			"Fibre\n" +
			"Select a fibre from the list or press (+) to input a new one\n\n" +

			"Needles\n" +
			"Select a needle from the list or press (+) to input a new one\n\n" +

			"Location\n" +
			"Select a location from the list or press (+) to input a new one\n\n" +

			"Shade\n" +
			"Input the yarn shade or leave blank\n\n" +

			"Dye lot\n" +
			"Input the dye lot reference or leave blank\n\n" +

			"Notes\n" +
			"Input a note or leave blank\n\n" +

			"Press (-) to remove an item from a list. Note that the Needles & Yarn lists are shared with the rest of the app so only remove an item if you are sure you are not using or want to use the value in patterns."

		);

		// Close is the only button; it cancels this help alert and leaves the add-yarn dialog
		// underneath untouched.
		alert.setNegativeButton("Close", new AddYarnHelpCloseListener (this));

		alert.create().show();
	}
}
