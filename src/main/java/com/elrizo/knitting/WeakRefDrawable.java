/*
 * BitmapDrawable with no bitmap that holds only a weak reference to a ThumbnailLoadTask2;
 * getTarget returns that task, or null once it has been garbage collected.
 */
package com.elrizo.knitting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class WeakRefDrawable extends BitmapDrawable {
	private final WeakReference ref;

	public WeakRefDrawable(Resources res, ThumbnailLoadTask2 task) {
	   super(res, (Bitmap) null);
	   
	   ref = new WeakReference(task);
	}

	public final ThumbnailLoadTask2 getTarget() {
	   return (ThumbnailLoadTask2)ref.get();
	}
}
