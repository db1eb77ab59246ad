/*
 * Save button handler for the needle edit dialog. It writes the brand, type, material and in-use
 * status fields, plus the trimmed size, length and notes texts, into the needle_table row whose
 * _id is the selected needle. It then requeries the list adapter's cursor so the list shows the
 * change, and closes the dialog.
 */
package com.elrizo.knitting;

import android.content.ContentValues;
import android.content.DialogInterface;

final class SaveNeedleClickListener implements DialogInterface.OnClickListener 
{
   final myneedles activity;
   
   SaveNeedleClickListener(myneedles act)
   {
    this.activity = act;
   }
    
           public void onClick(DialogInterface dialog, int whichButton) 
           {
            ContentValues values = new ContentValues();
            // brand, type and material come from fields kept up to date by the picker and spinner
            // listeners; they are not read from the views here.
            values.put("brand", this.activity.brand);
            values.put("type", this.activity.type);
            values.put("material", this.activity.material);
            values.put("size", this.activity.sizeEdit.getText().toString().trim());
            values.put("length", this.activity.lengthEdit.getText().toString().trim());
            values.put("notes", this.activity.notesEdit.getText().toString().trim());
            values.put("inuse", this.activity.inUseStatus);
            myneedles.database.update("needle_table", values, "_id = '" + this.activity.selectedNeedleId + "'", null );
	    this.activity.cursorAdapter.getCursor().requery();
            dialog.cancel(); 
           }
} // end, SaveNeedleClickListener
