/*
 * Loads a pattern thumbnail off the UI thread: doInBackground decodes the file at the given path,
 * and onPostExecute, back on the UI thread, shows it in the image view if that view still exists,
 * or falls back to a stock image.
 */
package com.elrizo.knitting;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {
	final grid owner;
	String path;
	/**
	 * Held weakly so a pending load does not keep a discarded cell alive.
	 */
	private final WeakReference viewRef;

	protected final Object doInBackground(Object[] params) {
		this.path = (String)params[0];
		File file = new File(this.path);
		return PatternListAdapter.decodeSampledBitmap(file);
	}

	protected final void onPostExecute(Object result) {
		ImageView iv = null;
		if(this.viewRef != null) {
			Bitmap b = ((Bitmap)result);
			if(b != null) {
				iv = (ImageView)this.viewRef.get();
				if(iv != null) {
					// The tag records which image the view shows; the fallback branch tags it
					// "sheep".
					iv.setTag(this.path);
					iv.setScaleType(this.owner.imageScaleType);
					iv.setImageBitmap(((Bitmap)result));
				}

				return;
			}
		}

		// No thumbnail could be loaded: show the app icon instead
		iv = (ImageView)this.viewRef.get();
		if(iv != null) {
			iv.setTag("sheep");
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageResource(R.drawable.ic_launcher);
		}
	}

	public ThumbnailLoadTask(grid owner, ImageView view) {
		super();
		this.path = "";
		this.owner = owner;
		this.viewRef = new WeakReference(view);
	}
}
