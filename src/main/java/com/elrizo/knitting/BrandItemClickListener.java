/*
 * Handles a tap in the brand picker list. Its activity field holds the BrandDialogClickListener
 * that opened the list, so activity.activity is the needle screen. The tapped row's text becomes
 * the brand, is shown on the brand button, and the dialog is closed.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class BrandItemClickListener implements AdapterView.OnItemClickListener
{
 
  final BrandDialogClickListener activity;
  
  BrandItemClickListener(BrandDialogClickListener act)
  {
   this.activity = act;
  }
  
    public void onItemClick(AdapterView<?>parent, View view, int position, long rowId)
   {
    this.activity.activity.brand = this.activity.activity.brandListView.getItemAtPosition(position).toString();
    this.activity.activity.brandButton.setText(this.activity.activity.brand);
    this.activity.activity.dialog.dismiss();
   }

}
