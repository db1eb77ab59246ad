/*
 * Keeps the needle screen's type field in step with its type spinner by storing the selected
 * item's text. When the selection is cleared, the last value stays.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectedListener implements AdapterView.OnItemSelectedListener
{
 
  final myneedles activity;
  
  TypeSelectedListener(myneedles act)
  {
   this.activity = act;
  }
  
    public void onItemSelected(AdapterView<?>parent, View view, int position, long rowId)
   {
    this.activity.type = this.activity.typeSpinner.getItemAtPosition(position).toString();
   }
    
    public void onNothingSelected(AdapterView<?> parent)
   {
    }
}
