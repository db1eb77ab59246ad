/*
 * Finishes the Zoom activity when the view it is attached to is clicked.
 */
package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;

final class ZoomCloseListener implements OnClickListener {
	final Zoom zoomActivity;
	
	ZoomCloseListener(final Zoom zoomActivity) {
		this.zoomActivity = zoomActivity;
	}
	
	@Override
	public final void onClick(final View v) {
		zoomActivity.finish();
	}
}
