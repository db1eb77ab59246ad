/*
 * Pans a TouchImageView with one finger and treats a near-stationary press and release as a click.
 * Every event goes to the view's scale detector first, then updates mode, points and matrix on the
 * view. Mode 1 means dragging and 0 idle. ZoomScaleListener sets 2 during a pinch, which stops
 * moves from panning.
 */
package com.elrizo.knitting;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class TouchImageTouchListener implements OnTouchListener {
	final TouchImageView imageView;

	TouchImageTouchListener(final TouchImageView image) {
		this.imageView = image;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent rawEvent) {
		float deltaX;
		float deltaY;
		this.imageView.scaleDetector.onTouchEvent(rawEvent);
		final PointF curr = new PointF(rawEvent.getX(), rawEvent.getY());

		switch (rawEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.imageView.last.set(curr);
			this.imageView.start.set(this.imageView.last);
			// drag mode
			this.imageView.mode = 1;
			break;

		case MotionEvent.ACTION_MOVE:
			if (this.imageView.mode == 1) {
				deltaX = curr.x - this.imageView.last.x;
				deltaY = curr.y - this.imageView.last.y;
				// The raw finger delta is passed, with the view size and the scaled image size, to
				// getFixedDelta before translating. fixTrans runs afterwards.
				final float fixTransX = TouchImageView.getFixedDelta(deltaX,
						this.imageView.viewWidth, this.imageView.origWidth
								* this.imageView.saveScale);
				final float fixTransY = TouchImageView.getFixedDelta(deltaY,
						this.imageView.viewHeight, this.imageView.origHeight
								* this.imageView.saveScale);
				this.imageView.matrix.postTranslate(fixTransX, fixTransY);
				this.imageView.fixTrans();
				this.imageView.last.set(curr.x, curr.y);
			}
			break;

		case MotionEvent.ACTION_UP:
			this.imageView.mode = 0;
			final int xDiff = (int) Math.abs(curr.x - this.imageView.start.x);
			final int yDiff = (int) Math.abs(curr.y - this.imageView.start.y);
			// A tap is a release within 3 pixels of the press on both axes, after truncation. Down
			// at (100, 100) and up at (102.9, 101) gives diffs of 2 and 1, so performClick runs.
			if (xDiff < 3 && yDiff < 3) {
				this.imageView.performClick();
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			this.imageView.mode = 0;
			break;
		}

		this.imageView.setImageMatrix(this.imageView.matrix);
		
		this.imageView.invalidate();
		return true; // indicate event was handled
	}
}
