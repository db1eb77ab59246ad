/*
 * Turns a view about the Y axis from one angle to another around a fixed pivot, while moving it up
 * to 400 units along Z. The Camera is created in initialize, so applyTransformation depends on the
 * framework calling initialize first.
 */
package com.elrizo.knitting;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

//An animation that rotates the view on the Y axis between two specified angles. 
//This animation also adds a translation on the Z axis (depth). 

public final class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Rotate3dAnimation(final float fromDegrees, final float toDegrees,
			final float centerX, final float centerY, final boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = centerX;
		this.pivotY = centerY;
		this.depth = 400.0f;
		this.reverse = reverse;
	}

	@Override
	public final void initialize(final int width, final int height,
			final int parentWidth, final int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime,
			final Transformation t) {
		final float frDeg = fromDegrees;
		// The angle is linear in interpolated time: going from 0 to 90 degrees, time 0.5 gives 45.
		final float degrees = frDeg + ((toDegrees - frDeg) * interpolatedTime);

		final float px = pivotX;
		final float py = pivotY;

		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();

		// With reverse set, depth grows from 0 to 400 and the view recedes. Otherwise it shrinks
		// from 400 to 0 and the view approaches. The save and restore calls leave the camera
		// unchanged between frames.
		camera.save();
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the pivot to the origin before the camera matrix and back after it makes the
		// rotation turn about (pivotX, pivotY) instead of the view's top-left corner.
		matrix.preTranslate(-px, -py);
		matrix.postTranslate(px, py);
	}
}
