/*
 * Closes the patterns activity's dialog 9 and opens a list dialog of image actions, titled with
 * the pattern name. The chosen index goes to ImageOptionSelectListener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class ImageOptionsClickListener implements View.OnClickListener {
	final patterns activity;

	ImageOptionsClickListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.dismissDialog(9);
		// The order of these labels fixes the indexes that ImageOptionSelectListener branches on,
		// so inserting or moving a label shifts every later action. The final Cancel, index 11,
		// has no branch.
		final CharSequence[] items = { "Zoom Image",
				"Rotate Image 180\u00b0", "Rotate Image 90\u00b0", "Flip Horizontally",
				"Flip Vertically", "Negative Invert",
				"Add Image from PDF Pattern", "Add Image from File Storage",
				"Add Image from Camera", "Delete Image", "Share Image", "Cancel" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setTitle(activity.patternName);
		builder.setItems(items, new ImageOptionSelectListener(this));
		final AlertDialog alert2 = builder.create();
		alert2.show();
	}
}
