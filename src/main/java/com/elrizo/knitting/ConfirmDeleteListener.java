/*
 * Second step of a needle delete. Pressing the first dialog's button dismisses that dialog and
 * opens a Yes/No confirmation. Yes goes to NeedleDeleteListener and No goes to
 * CancelClickListener2, both built with this listener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener 
{

 final myneedles activity;
 
 ConfirmDeleteListener(myneedles act)
 {
  this.activity = act;
 }
        public void onClick(DialogInterface dialog, int whichButton) 
	{
	 dialog.dismiss();
         AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	 builder.setTitle("Confirm Delete");
         builder.setPositiveButton("Yes", new NeedleDeleteListener(this));
         builder.setNegativeButton("No", new CancelClickListener2(this));
         AlertDialog alert = builder.create();
         alert.show();
        }
}
