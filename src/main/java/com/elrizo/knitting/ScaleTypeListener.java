/*
 * Applies the thumbnail scale type chosen in the grid dialog's spinner, saves its label in
 * preferences under gridscaletype and redraws the grid.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.Spinner;

final class ScaleTypeListener implements android.content.DialogInterface.OnClickListener {
	final grid owner;
	private final Spinner spinner;

	ScaleTypeListener(grid owner, Spinner spinner) {
		this.owner = owner;
		this.spinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.owner.scaleType = this.spinner.getSelectedItem().toString();
		// Labels other than the three handled keep the previous imageScaleType, though the label
		// itself is still saved.
		if(this.owner.scaleType.equals("Center Inside")) {
			this.owner.imageScaleType = ImageView.ScaleType.CENTER_INSIDE;
		}

		if(this.owner.scaleType.equals("Center Crop")) {
			this.owner.imageScaleType = ImageView.ScaleType.CENTER_CROP;
		}

		if(this.owner.scaleType.equals("Fill")) {
			this.owner.imageScaleType = ImageView.ScaleType.FIT_XY;
		}

		this.owner.prefsEditor.putString("gridscaletype", this.owner.scaleType);
		this.owner.prefsEditor.commit();
		this.owner.gridView.setSelection(this.owner.firstVisiblePosition);
		// Invalidating rebinds the visible cells so thumbnails loaded from now on use the new
		// scale type.
		this.owner.gridView.invalidateViews();
	}
}
