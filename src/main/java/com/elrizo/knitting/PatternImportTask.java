/*
 * Scans the pattern folder for pdf files and adds a patterns-table row for each one not already
 * recorded, then extracts a thumbnail named after the new row id. Before the scan, the import
 * button is relabelled and disabled and the progress bar is shown. Afterwards both are restored,
 * the table's row count is written on the list button, and a toast reports how many patterns were
 * added. The number of new rows is kept in the activity's importedCount, which is reset at the
 * start of the scan.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

// Background thread for import new patterns
// It looks through the selected location for .pdf files and
// if it finds a file not already in the DB, it adds it, including pattern image
// ================================================================

public final class PatternImportTask extends AsyncTask
{
  
  final main activity;
  
 
  // ---------------------------------------------------------------
  // Before ANYTHING else happens 
  protected void onPreExecute()
  {
    main.searchPatternsButton = (Button)this.activity.findViewById(R.id.searchpatterns);
    main.searchPatternsButton.setText("Searching...");
    main.searchPatternsButton.setEnabled(false);
 
    this.activity.progressBar.setVisibility(View.VISIBLE);
  }
  

  
  // ---------------------------------------------------------------
  // Main background process
  // ---------------------------------------------------------------
  protected Void doInBackground(Object... params)
  {
    return importPatterns();
  }
  

  
 // ---------------------------------------------------------------
 // Once we have finished looking thru the new folder
 @Override
 protected void onPostExecute(Object result)
 {
  super.onPostExecute(result);
 
  main.searchPatternsButton.setText("Import Patterns");
  main.searchPatternsButton.setEnabled(true);
  this.activity.progressBar.setProgress(0);
  this.activity.progressBar.setVisibility(View.INVISIBLE);
  
  // and now that new patterns found we can update the main screen
  int pCount = (int)DatabaseUtils.queryNumEntries(main.database, "patterns");
  // Show the new pattern count on the main screen
  main.listPatternsButton.setText(Integer.toString(pCount) + " My Patterns");
  
  // and let the user know
  if (this.activity.importedCount == 0)
  {
   if (pCount == 0)
    Toast.makeText(this.activity.appContext, "You need to download or add some pdf patterns to the 'knitting' folder", Toast.LENGTH_LONG ).show();
   else
    Toast.makeText(this.activity.getBaseContext(), "No new patterns!" , Toast.LENGTH_LONG ).show();
  }
  else if (this.activity.importedCount == 1)
   Toast.makeText(this.activity.getBaseContext(), Integer.toString(this.activity.importedCount) + " new pattern added" , Toast.LENGTH_LONG ).show();
  else
   Toast.makeText(this.activity.getBaseContext(), Integer.toString(this.activity.importedCount) + " new patterns added" , Toast.LENGTH_LONG ).show();
 }
 

  
  public PatternImportTask(main activity)
  {
   this.activity = activity; 
  }
  
  
 private Void importPatterns()
 {   
  this.activity.importedCount = 0;
  File[] files = new File(main.patternFolder).listFiles();
  // With no listing, the scan ends with importedCount at 0. onPostExecute still runs: if the table
  // is empty too, the user is told to add pdfs; otherwise the toast says there are no new
  // patterns.
  if (files == null)
   return null;
  
  // Progress counts directory entries, not pdfs, so non-pdf files also move the bar.
  this.activity.progressBar.setMax(files.length);
  this.activity.progressBar.setProgress(0);
  for (int i = 0; i < files.length; i++)
  { 
   this.activity.progressBar.setProgress(i);
   String fileName = files[i].getName(); 
   // The match ignores case and can be anywhere in the name, so both "Hat.PDF" and "hat.pdf.bak"
   // count.
   if (fileName.toLowerCase().contains(".pdf"))
   {
    // Apostrophes are removed from the name on disk, and the cleaned name is the one stored and
    // looked up. For example, "Bob's Hat.pdf" becomes "Bobs Hat.pdf". If the rename throws, the
    // file is skipped.
    if (fileName.contains("'"))
    {
     try
     {
      File tmpFile = new File(main.patternFolder, files[i].getName());
      fileName = fileName.replace("'", "");
      tmpFile.renameTo(new File(main.patternFolder, fileName));
     }
     catch(Throwable t)
     {
      continue; 
     }
    }
    // Does this file already exist in database
    String query = "SELECT * FROM patterns WHERE thefile = '" + fileName + "' COLLATE NOCASE";
    // The lookup ignores case, so a file that differs from a stored one only in case counts as
    // already imported.
    Cursor c = main.database.rawQuery( query , null);
    if ( ! c.moveToFirst() )
    {
     
     // The file's last-modified time, not the import time, becomes datecreated.
     Date d = new Date(new File(main.patternFolder, fileName).lastModified());
     SimpleDateFormat ft = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
     ContentValues values = new ContentValues();
     // The display name is the lower-cased file name with ".pdf" removed, passed to
     // capitaliseWords and prefixed with "*". For example, "Lace Shawl.PDF" becomes "*" plus
     // capitaliseWords("lace shawl").
     values.put("name", "*" + main.capitaliseWords(fileName.toLowerCase().replace(".pdf","")));
     values.put("thefile", fileName);
     // The descriptive columns start empty or 0, and patterntypeknit is set to 1.
     values.put("garment", "");
     values.put("wooltype", "");
     values.put("qty", 0);
     values.put("needles", "");
     values.put("notes", "");
     values.put("gender", "");
     values.put("datecreated", ft.format(d));
     values.put("rate", 0);
    
     values.put("patterntypeknit", 1);

     values.put("gaugestitch", 0);
     values.put("gaugerow", 0);

     // The returned row id names the thumbnail file and the leftover jpg and html files removed
     // below.
     long _id = main.database.insert("patterns", null, values);
     
     this.activity.importedCount++;
     
     // So now i need to create the pattern thumnailfile
     // File structure is main pattern folder\patternid.jpg
     // Before i extract the image, first check that no jpg or html with same patternid
     // these files are left lying around
     File toDelete = new File(main.patternFolder + "/" + Long.toString(_id) + ".jpg");
     // A failed delete is ignored, and extraction still goes ahead.
     if(toDelete.exists())
     {
      try
      {
       toDelete.delete();
      }
      catch(Exception e){}
     }
     // Also delete any leftover html files
     toDelete = new File(main.patternFolder + "/" + Long.toString(_id) + ".html");
     if(toDelete.exists())
     {
      try
      {
       toDelete.delete();
      }
      catch(Exception e){}
     }
     try
     {
      // Any extraction error, including out-of-memory, is swallowed and a garbage collection is
      // requested. The new row stays, and the loop moves on to the next file.
      this.activity.extractPatternImage(main.patternFolder + "/" + fileName, Long.toString(_id));
     }
     catch(Throwable t)
     {
      System.gc(); 
     }
    }
    // The lookup cursor is closed whether the file was new or already known.
    c.close();
   }
  }
  return null;
 }
  
  

}
