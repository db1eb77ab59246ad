/*
 * Reacts to a tap in the garment list. It records the tapped entry's text in the static
 * catagories.currentCategory, which the later option, edit, update and delete handlers all read.
 * It then opens a four-option dialog handled by a GarmentOptionsListener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// add click listener on item's
final class GarmentItemClickListener  implements AdapterView.OnItemClickListener {

	final GarmentListOpener owner;
	
	GarmentItemClickListener(GarmentListOpener owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		//Get the item that was clicked       
		catagories.currentCategory = parent.getItemAtPosition(position).toString();
		// GarmentOptionsListener tests these indexes as which: Edit 0, Delete 1, Auto Complete
		// Settings 2, Cancel 3.
		final CharSequence[] items = {
          "Edit",
          "Delete",
          "Auto Complete Settings",
          "Cancel"
        };
		
		// Show AlertDialog when item is clicked
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle("Garment: " + catagories.currentCategory);
		builder.setItems(items, new GarmentOptionsListener(this));
		AlertDialog myalert = builder.create();
        myalert.show();        			
	}
}
