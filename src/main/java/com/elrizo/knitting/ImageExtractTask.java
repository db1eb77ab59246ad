/*
 * Regenerates pattern thumbnails. It deletes the jpg files in the pattern folder, then walks every
 * row of the patterns table and has the activity extract an image for each one. Progress text goes
 * through publishProgress to onProgressUpdate, which writes it into the activity's shared loading
 * dialog on the UI thread. The activity's savedImageCount is reset before the run and shown in a
 * toast afterwards; this task does not change it between those points.
 */
package com.elrizo.knitting;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

// Background thread for extracting Image's
// From the patterns
// Every pattern gets a JPG image, stored with the same
// patternid as the pattern it's linked with,
// so the previously extracted ones are removed first
// ================================================================

public final class ImageExtractTask extends AsyncTask
{
  
  final main activity;
  
 
  // ---------------------------------------------------------------
  // Before ANYTHING else happens
  protected void onPreExecute() 
  {
   this.activity.savedImageCount = 0;
   this.activity.loadingDialog.setMessage("Extracting images from pdf patterns...");
   this.activity.loadingDialog.setCancelable(false);
   this.activity.loadingDialog.show();
  } // end extract images onPreExecute
  

  
  // ---------------------------------------------------------------
  // Main background process
  // ---------------------------------------------------------------
  protected Void doInBackground(Object... params)
  {
    return extractImages();
  }
  

  
 // ---------------------------------------------------------------
 // Once we have finished extracting
 @Override
 protected void onPostExecute(Object result)
 {
  super.onPostExecute(result);
  this.activity.loadingDialog.cancel();
  Toast.makeText(this.activity, Integer.toString(this.activity.savedImageCount) + " images extracted.", Toast.LENGTH_LONG).show();
 }
 
 
 
 // ---------------------------------------------------------------
 protected void onProgressUpdate(Object... params)
 {
  // publishProgress is given a String[] as its whole varargs array, so params is that array and
  // the cast holds. Element 0 is the message.
  String[] Status = (String[]) params;
  this.activity.loadingDialog.setMessage(Status[0]);
 }

  
  
  
  
  public ImageExtractTask(main activity)
  {
   this.activity = activity;
  }
  
  
  
 private Void extractImages()
 {
  publishProgress(new String[] {"Deleting previous extracted images..."});
  
  SuffixFilenameFilter FileNameFilter = new SuffixFilenameFilter(this.activity, "jpg");
  
  
  // listFiles returns null when the folder is missing or unreadable, so the delete step is skipped
  // in that case. Only the folder itself is searched, not its subfolders.
  File[] jpgFiles = new File(main.patternFolder).listFiles(FileNameFilter);
  if (jpgFiles != null)
    for (File Delfile : jpgFiles )
 	 {
 	  try
 	  { 
       // Files whose names contain MyYarns are kept. Every other match is deleted, and a failed
       // delete is ignored.
       if (!(Delfile.getName().toString().contains("MyYarns")))
 	       Delfile.delete();
	  }
	  catch (Throwable t)
	  {
	  } 
 	 }
   
   
  // Now extract the jpegs from the pdf's
  try
  {
      // The cursor is kept on the activity. Column 2 holds the pattern's file name inside the
      // folder, and column 0 holds the id passed along with it.
      this.activity.cursor = main.database.rawQuery("SELECT * FROM patterns", null);
      int patternCount = this.activity.cursor.getCount();
      for(int i = 0; i < patternCount; i++)
      {
       // The count shown starts at one. For example, row index 2 of 10 reads "Extracting from
       // pattern 3 of 10".
       String progressDisplay = "Extracting from pattern " + (i+1) + " of " + patternCount;
       publishProgress(new String[] {progressDisplay });
       // Move to specific pattern entry
    	      this.activity.cursor.moveToPosition(i);
    	      this.activity.extractPatternImage(main.patternFolder + "/" + this.activity.cursor.getString(2), this.activity.cursor.getString(0));
      }
    
   
  }
  catch(Throwable t)
  {
   // Any error, including running out of memory, ends the whole loop and skips the remaining
   // patterns. A garbage collection is requested before returning.
   System.gc(); 
  }
  return null;
 }
}
