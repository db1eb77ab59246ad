/*
 * Handles pinch zoom on a TouchImageView, keeping the cumulative scale in saveScale between
 * minScale and maxScale. onScaleBegin sets mode 2, which the touch listener treats as not
 * dragging.
 */
package com.elrizo.knitting;

import android.view.ScaleGestureDetector;

final class ZoomScaleListener extends
		ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView imageView;

	ZoomScaleListener(final TouchImageView image) {
		super();
		this.imageView = image;
	}

	@Override
	public final boolean onScaleBegin(final ScaleGestureDetector detector) {
		// zoom mode
		imageView.mode = 2;
		return true;
	}

	@Override
	public final boolean onScale(final ScaleGestureDetector detector) {
		float mScaleFactor = detector.getScaleFactor();
		final float origScale = imageView.saveScale;
		imageView.saveScale *= mScaleFactor;
		// Clamping rewrites the step factor so the matrix lands exactly on the limit. With
		// saveScale 2, maxScale 3 and a factor of 2, the product 4 is cut to 3 and the factor
		// becomes 3 / 2 = 1.5.
		if (imageView.saveScale > imageView.maxScale) {
			imageView.saveScale = imageView.maxScale;
			mScaleFactor = imageView.maxScale / origScale;
		} else if (imageView.saveScale < imageView.minScale) {
			imageView.saveScale = imageView.minScale;
			mScaleFactor = imageView.minScale / origScale;
		}

		// While the scaled image is no larger than the view in either dimension, scaling centres
		// on the view; otherwise it follows the pinch focus.
		if (imageView.origWidth * imageView.saveScale <= imageView.viewWidth
				|| imageView.origHeight * imageView.saveScale <= imageView.viewHeight) {
			imageView.matrix.postScale(mScaleFactor, mScaleFactor, imageView.viewWidth / 2,
					imageView.viewHeight / 2);
		} else {
			imageView.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(),
					detector.getFocusY());
		}

		imageView.fixTrans();
		return true;
	}
}
