/*
 * Empty placeholder drawable that remembers the thumbnail load task for an image view; the task is
 * held weakly, so getTask returns null once it has been collected.
 */
package com.elrizo.knitting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class ThumbnailDrawable extends BitmapDrawable {
	private final WeakReference imageTask;

	public ThumbnailDrawable(Resources resources, ThumbnailLoadTask task) {
		super(resources, ((Bitmap)null));
		this.imageTask = new WeakReference(task);
	}

	public final ThumbnailLoadTask getTask() {
		return (ThumbnailLoadTask)this.imageTask.get();
	}
}
