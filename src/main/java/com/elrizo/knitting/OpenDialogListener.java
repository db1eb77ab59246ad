/*
 * Dialog button handler that closes the current dialog and asks the needle screen to show its
 * managed dialog with id 2.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class OpenDialogListener implements DialogInterface.OnClickListener 
{
 
  final myneedles activity;
  
  OpenDialogListener(myneedles act)
  {
   this.activity = act;
  }
  
   public void onClick(DialogInterface dialog, int whichButton)
   {
    dialog.dismiss();
    this.activity.showDialog(2);
   }
}
