/*
 * Keeps the needle screen's material field in step with its material spinner by storing the
 * selected item's text. When the selection is cleared, the last value stays.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class MaterialSelectedListener implements AdapterView.OnItemSelectedListener
{
 
  final myneedles activity;
  
  MaterialSelectedListener(myneedles act)
  {
   this.activity = act;
  }
  
    public void onItemSelected(AdapterView<?>parent, View view, int position, long rowId)
   {
    this.activity.material = this.activity.materialSpinner.getItemAtPosition(position).toString();
   }
    
    public void onNothingSelected(AdapterView<?> parent)
   {
    }
}
