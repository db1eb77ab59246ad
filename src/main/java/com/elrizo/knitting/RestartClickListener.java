/*
 * OK handler for the folder-move result dialog. After a successful move, which the activity's
 * firstRun flag signals, it starts a new main activity and finishes the current one so the new
 * pattern folder is loaded. After a failure it only closes the dialog.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartClickListener implements DialogInterface.OnClickListener 
{
		 
        final FolderMoveTask task;

        RestartClickListener(FolderMoveTask act)
        {
          this.task = act;
        }
        
        public void onClick(DialogInterface dialog, int which)
        {
           dialog.dismiss();
           
           if (this.task.activity.firstRun)
           {
            // Re-start the main activity (so it knows the new pattern folder)
            Intent mainIntent = new Intent(this.task.activity, main.class);
            this.task.activity.startActivity(mainIntent);
            this.task.activity.finish();
         }
     } // end onclick
}
