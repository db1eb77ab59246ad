/*
 * On click, asks the owner activity to show the managed dialog with id 5.
 */
package com.elrizo.knitting;

import android.view.View;

final class OpenDialogListener2 implements View.OnClickListener {
	final patterns owner;

	OpenDialogListener2 (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(View v) {
		owner.showDialog(5);
	}
}
