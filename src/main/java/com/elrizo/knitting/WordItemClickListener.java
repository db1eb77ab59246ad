/*
 * Shows the Edit / Delete / Cancel menu for a tapped keyword. The item's text is stored in
 * activity.subject, so the menu and its follow-up dialogs know which word they act on.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class WordItemClickListener implements OnItemClickListener {
	final auto activity;
	
	WordItemClickListener(final auto activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.subject = parent.getItemAtPosition(position).toString();
		final CharSequence[] items = { "Edit", "Delete", "Cancel" };
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The title reads "[group/category] word", with the stored subject last.
		builder.setTitle("[" + activity.group + "/" + activity.category + "] " + activity.subject);
		builder.setItems(items, new WordItemMenuListener(this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
