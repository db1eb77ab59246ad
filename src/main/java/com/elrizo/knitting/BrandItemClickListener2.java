/*
 * Applies a tapped brand: copies the item's text into the activity's brand field, shows it on the
 * brand button, and dismisses the dialog that BrandDialogOpener stored in activity.dialog.
 */
package com.elrizo.knitting;

import android.view.View;
import android.widget.AdapterView;

final class BrandItemClickListener2 implements AdapterView.OnItemClickListener {

	final BrandDialogOpener owner;
	
	BrandItemClickListener2 (BrandDialogOpener o) { owner = o; }
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
		owner.activity.brand = owner.activity.brandListView.getItemAtPosition(position).toString();
		owner.activity.brandButton.setText(owner.activity.brand);
		owner.activity.dialog.dismiss();
	}
	
}
