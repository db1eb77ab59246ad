/*
 * Click handler for the needle screen's in-use checkbox. It turns the checked state into the
 * status text "In Use" or "Available", which SaveNeedleClickListener writes to the inuse column.
 */
package com.elrizo.knitting;

import android.view.View;

final class InUseCheckListener implements View.OnClickListener
{
 
  final myneedles activity;
  
  InUseCheckListener(myneedles act)
  {
   this.activity = act;
  }
  
     public void onClick(View v)
    {
      // Record whether the needle is in use
      if (this.activity.inUseCheckBox.isChecked())
       this.activity.inUseStatus = "In Use";
      else
       this.activity.inUseStatus = "Available";
     }
}
