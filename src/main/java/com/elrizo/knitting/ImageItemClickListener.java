package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a thumbnail asks for confirmation before the image is chosen. The tapped position is
 * passed on to index tempImages.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final pickfrompdf activity;

	ImageItemClickListener(pickfrompdf activity) {
		this.activity = activity;
	}



	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		//
		// Show an alert dialog box asking whether the image should be used.
		//
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity.context);

		alertDialog.setIcon(R.drawable.ic_launcher);			

		alertDialog.setMessage("Use the image in the Gallery/Pattern List?");

		// On pressing OK sort out the filename and path to return to the pattern list
		//
		alertDialog.setPositiveButton("Okay", new ConfirmImageClickListener(this, position));

		// On pressing Cancel button we are done
		//
		alertDialog.setNegativeButton("Cancel", new CancelImageClickListener(this));

		alertDialog.create().show();
	}
}
