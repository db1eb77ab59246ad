/*
 * Dialog button handler that cancels the dialog whose button was pressed, leaving the needle
 * screen's fields as they were.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
 
  final myneedles activity;
  
  CancelClickListener(myneedles act)
  {
   this.activity = act;
  }
  
        public void onClick(DialogInterface dialog, int whichButton)
        {
          dialog.cancel();
        }
} // end, CancelClickListener
