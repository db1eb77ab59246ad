/*
 * Click handler that only asks the owning main activity for dialog 13, so main's onCreateDialog
 * decides what appears.
 */
package com.elrizo.knitting;

import android.view.View;

/**
 * The bb button: opens the forum board page through main's dialog id 13, the same as the
 * "What's New" menu item.
 */
final class BbClickListener implements View.OnClickListener {
	final main owner;

	BbClickListener(final main o) {
		this.owner = o;
	}

	@Override
	public final void onClick(final View v) {
		owner.showDialog(13);
	}
}
