/*
 * Pinch-zoom and drag image view whose one matrix holds the whole transform. setUp makes the view
 * draw through that matrix and hands this view to a scale detector listener and a touch listener.
 * onMeasure fits the image at scale 1 and records its fitted size, and fixTrans clamps the offset
 * against that size times saveScale after a change.
 */
package com.elrizo.knitting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that zooms with a pinch between minScale and maxScale and drags the zoomed image,
 * never past its edges. At scale 1 the whole image fits the view, centred.
 */
public class TouchImageView extends ImageView {
	/**
	 * The single transform given to setImageMatrix; the fit in onMeasure and fixTrans both edit it
	 * in place.
	 */
	Matrix matrix = new Matrix();
	// 0 = none, 1 = drag, 2 = zoom
	int mode = 0;
	PointF last = new PointF(), start = new PointF();
	/**
	 * saveScale is the zoom above the fitted size, kept between minScale and maxScale; onMeasure
	 * refits only while it is exactly 1.
	 */
	float minScale = 1f, maxScale = 3f, saveScale = 1f;
	float viewWidth, viewHeight, origWidth, origHeight;
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		setUp(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUp(context);
	}

	private void setUp(Context context) {
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		setOnTouchListener(new TouchImageTouchListener(this));
	}

	/**
	 * Moves the image back so that no gap opens at an edge: content wider than the view must
	 * cover it, narrower content must stay inside it. Applies to both axes.
	 */
	final void fixTrans() {
		float[] m = new float[9];
		matrix.getValues(m);
		float[] fix = new float[2];
		// Each row holds one axis: its current translation, the view size and the scaled content
		// size.
		float[][] sizes = { { m[Matrix.MTRANS_X], viewWidth, origWidth * saveScale }, { m[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale } };
		for (int i = 0; i < 2; i++) {
			// Allowed range per axis: view 1000 and content 1500 give min -500 and max 0, while
			// content 600 gives min 0 and max 400.
			float trans = sizes[i][0], min = Math.min(0, sizes[i][1] - sizes[i][2]), max = Math.max(0, sizes[i][1] - sizes[i][2]);
			// In the 1500 case a translation of 100 gives fix -100, which puts the left edge back
			// on the view's edge.
			fix[i] = trans < min ? min - trans : trans > max ? max - trans : 0;
		}
		if (fix[0] != 0 || fix[1] != 0)
			matrix.postTranslate(fix[0], fix[1]);
	}

	/**
	 * A drag moves the image only along an axis where it is larger than the view.
	 */
	static float getFixedDelta(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		// Skips the fit while zoomed, so a relayout keeps the zoom, and when there is no drawable
		// or its size is unknown.
		if (saveScale != 1 || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
			return;
		// Fit the whole image and centre it; origWidth and origHeight are its size at scale 1.
		float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
		origWidth = scale * drawable.getIntrinsicWidth();
		origHeight = scale * drawable.getIntrinsicHeight();
		// Example: a 2000x1000 image in a 1080x1920 view gives scale 0.54, a fitted size of
		// 1080x540 and a downward offset of 690.
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
		setImageMatrix(matrix);
	}
}
