/*
 * Sends the chosen grid image back to the caller once the user confirms the dialog. It puts the
 * image's path into the starting intent, sets RESULT_OK and finishes the activity.
 */
package com.elrizo.knitting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmImageClickListener implements DialogInterface.OnClickListener {

	final ImageItemClickListener owner;
	private final int position;

	ConfirmImageClickListener(ImageItemClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}



	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

		Intent intent = this.owner.activity.getIntent();
		// The position indexes tempImages, the same list ThumbnailAdapter draws from, so the
		// clicked cell maps to its file path.
		intent.putExtra("pdftempfilename", ((String) this.owner.activity.tempImages.get(this.position)).toString());
		intent.putExtra("pdfset", "usetempfilename");
		this.owner.activity.setResult(Activity.RESULT_OK, intent);
		this.owner.activity.finish();

	}
}
