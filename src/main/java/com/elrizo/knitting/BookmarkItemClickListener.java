/*
 * Handles a tap on a bookmark row. It copies the row's displayed name, its URL and its list
 * position into the pending fields on the Bookmarks activity. It then shows a dialog titled with
 * that name, offering Open, Edit, Delete and Cancel, and passes the chosen option to a
 * BookmarkOptionsListener built around this listener.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
	final Bookmarks bookmarks;
	
	BookmarkItemClickListener(Bookmarks bookmarks) {
		this.bookmarks = bookmarks;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		TextView bmRowName = (TextView) view.findViewById(R.id.bm_row_urlname);
		TextView bmRowUrl = (TextView) view.findViewById(R.id.bm_row_url);
		bookmarks.pendingName = bmRowName.getText().toString();
		bookmarks.pendingUrl = bmRowUrl.getText().toString();
		bookmarks.pendingIndex = position;
		final AlertDialog myalert;
		// AlertDialog reports a picked item by its array index, so the order fixes the numbers:
		// Open 0, Edit 1, Delete 2, Cancel 3.
		final CharSequence[] items = {
	          "Open",
	          "Edit",
	          "Delete",
	          "Cancel"
	        };
		
		// Show AlertDialog when item is clicked
		AlertDialog.Builder builder = new AlertDialog.Builder(bookmarks);
		builder.setTitle(bookmarks.pendingName);
		builder.setItems(items, new BookmarkOptionsListener(this));
		myalert = builder.create();
        myalert.show();							
	}											
}
