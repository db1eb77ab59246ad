/*
 * Loads one pattern thumbnail off the UI thread with PatternListAdapter.decodeSampledBitmap, then
 * puts it into an ImageView. The view is held only through a weak reference, so a row that goes
 * away can be collected while decoding runs. On success the view is tagged with the image path and
 * stretched to fit. If decoding returned null, the view shows the launcher icon centred and is
 * tagged "sheep".
 */
package com.elrizo.knitting;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

// This is used to load in background the thumbnail images
// of the patterns
final class ThumbnailLoadTask2 extends AsyncTask
{ 
 
    private final WeakReference viewRef;
    final PatternListAdapter activity;
    String imageLocation = "";

    public ThumbnailLoadTask2(PatternListAdapter act, ImageView imageView) 
    {
     this.activity = act;
     this.viewRef = new WeakReference(imageView);
    }

   @Override
   protected Bitmap doInBackground(Object... path)
   {     
    Bitmap bitmap = null;
    // execute must be given a String array whose first element is the image path. The path is kept
    // so onPostExecute can tag the view with it.
    imageLocation = ((String[])path)[0];
    bitmap = PatternListAdapter.decodeSampledBitmap(new File(imageLocation));
    return bitmap;
   }
        

   @Override
   protected void onPostExecute(Object abc)
   {
    Bitmap bitmap = ((Bitmap)abc);
    if ((this.viewRef != null) && (bitmap != null))
    {
     // The view may have been collected by now, in which case nothing is updated.
     final ImageView imageView = (ImageView)this.viewRef.get();
     if (imageView != null)
     {
      imageView.setTag(imageLocation);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setImageBitmap(bitmap);
     }
    }
    else
   {
      final ImageView imageView = (ImageView)this.viewRef.get();
      if (imageView != null)
      {
       imageView.setTag("sheep");
       imageView.setScaleType(ImageView.ScaleType.CENTER);
       imageView.setImageResource(R.drawable.ic_launcher);
     }
    }
   }
  
  } // end ThumbnailLoadTask2
