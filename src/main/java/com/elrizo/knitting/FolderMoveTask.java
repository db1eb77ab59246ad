/*
 * Background job that copies every file under the current pattern folder to a newly chosen folder,
 * then deletes the originals and the old folder. The activity's firstRun flag doubles as the
 * success flag. onPreExecute sets it true, and any copy error sets it false. onPostExecute and
 * RestartClickListener both read it to decide whether to save the new folder and restart. The
 * files to move are gathered into the activity's shared pdfFiles list. Nothing is moved while the
 * activity is importing.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;

// Background thread for moving the patterns to new location
// ================================================================

public final class FolderMoveTask extends AsyncTask
{
  
  final main activity;
  /**
   * Set when deleting an old file throws. Any such failure keeps the old folder in place.
   */
  boolean deleteFailed = false;
 
  // ---------------------------------------------------------------
  // Before ANYTHING else happens
  protected void onPreExecute() 
  {
   // Cleared first so the copy and delete loops only work on files collected for this run.
   this.activity.pdfFiles.clear();
   this.activity.firstRun = true;
   
   this.activity.loadingDialog.setMessage("Please wait, updating location...\n\nDo NOT interupt!");
   // Not cancellable, because stopping part-way could leave patterns split between the two
   // folders.
   this.activity.loadingDialog.setCancelable(false);
   this.activity.loadingDialog.show();
  } // end onPreExecute

  
  
  // ---------------------------------------------------------------
  // Main background process
  // ---------------------------------------------------------------
  protected Void doInBackground(Object... params)
  {
    return moveFolder();
  }
  

  
 // ---------------------------------------------------------------
 // Once the move has finished
 @Override
 protected void onPostExecute(Object result)
 {
  super.onPostExecute(result);
  this.activity.loadingDialog.cancel();
  
  String msg = "";
  if (this.activity.firstRun)
  {
   // The new folder becomes the static current folder and is also saved under the patternfolder
   // key, so it is still in effect after the restart.
   main.patternFolder = this.activity.chosenFolder;
   
   SharedPreferences.Editor editor = main.prefs.edit();
   editor.putString("patternfolder", this.activity.chosenFolder);
   editor.commit();
   msg =  "Patterns folder update successful! (Remember to make a new KPD backup)\n\n" +
                                 "When you press OK there will be a brief pause while KPD re-loads with the new folder location.";
  }
  else
  {
   msg = "Something when wrong while moving patterns, current version maintained!";
  }

  AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
  builder.setTitle("Set Knitting Folder Location");
  builder.setMessage(msg);
  // RestartClickListener checks firstRun again, so OK restarts the activity only after a
  // successful move.
  builder.setPositiveButton("OK", new RestartClickListener(this));
  AlertDialog alert = builder.create();
  alert.show(); 
 }

  
  
  public FolderMoveTask(main act)
  {
   this.activity = act;
  }

  
 private Void moveFolder()
 {
  if (! this.activity.importing)
  {
  
   if (this.activity.firstRun)
   {
    this.activity.collectPdfFiles(main.patternFolder);
	for (File file : (List<File>) this.activity.pdfFiles) 
	{
	 try
	 {
	  // Files whose names contain backupknitprefs or backupknitdb are not copied.
	  if (   (! file.getName().contains("backupknitprefs") ) && ( ! file.getName().contains("backupknitdb") ) )
           {
		// copy to destination
                File destFile = new File(file.toString().replace(main.patternFolder, this.activity.chosenFolder));
		try
		{
                 // The destination is the source path with the old folder replaced by the new one.
                 // For example, /sdcard/new/sub/a.pdf has the parent /sdcard/new/sub, which is
                 // created together with any missing ancestors.
                 String toDir = destFile.getPath().substring(0, destFile.getPath().lastIndexOf(File.separator));
		 File dir = new File(toDir);
		 if (! dir.exists() || ! dir.isDirectory())
		  dir.mkdirs();
		}
		catch(Exception e)
		{
		 // If the folder cannot be made, the move is marked failed, but the copy below is still
		 // tried.
		 this.activity.firstRun = false;
		}
		main.copyFile(file, destFile);
	   }
	 }
	  catch(Throwable t)
	  {
	   this.activity.firstRun = false;
	  }
	} 
   }
   

   
   // remove the old files and the old folder to clean up
   deleteFailed = false;
   // Originals are deleted only when every copy succeeded.
   if (this.activity.firstRun)
   {
    for (File file : (List<File>) this.activity.pdfFiles)
    {
     try
     {
       file.delete();
     }
     catch(Throwable t)
     {
      deleteFailed = true;  
     }
    }
   }
   // The old folder itself is removed only if no delete threw.
   if (this.activity.firstRun && ! deleteFailed)
    this.activity.deleteRecursively(new File(main.patternFolder));
  }
  return null;
 }
}
