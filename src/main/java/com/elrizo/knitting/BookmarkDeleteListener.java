package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Deletes the pending bookmark and refreshes the bookmark list
 * 
 * */
final class BookmarkDeleteListener implements DialogInterface.OnClickListener {
	final BookmarkOptionsListener bookmarkContext;

	/**
	 * @param bookmarkContext the listener that created this listener
	 * */
	BookmarkDeleteListener(final BookmarkOptionsListener bookmarkContext) {
		this.bookmarkContext = bookmarkContext;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// dismiss the pending delete dialog
		dialog.dismiss();

		// delete pending bookmark
		Bookmarks.bookmarkNames.remove(bookmarkContext.owner.bookmarks.pendingIndex);
		// Both lists are removed at the same index so names and URLs stay paired. pendingIndex
		// must be valid in both lists.
		Bookmarks.bookmarkUrls.remove(bookmarkContext.owner.bookmarks.pendingIndex);
		Bookmarks.saveBookmarks();

		bookmarkContext.owner.bookmarks.loadBookmarks();

		// reset bookmark list view with amended bookmark list
		final String[] from =
				new String[] { "col_1", "col_2" };
		// from and to match by position: col_1 fills the name view and col_2 the URL view.
		final int[] to =
				new int[] { R.id.bm_row_urlname, R.id.bm_row_url };

		// prepare the list of all records
		final List<HashMap<String, String>> fillMaps
		= new ArrayList<HashMap<String, String>>();
		// Loops to the URL count and reads names at the same index, so both lists must be the same
		// length.
		for (int i = 0; i < Bookmarks.bookmarkUrls.size(); i++) {
			final HashMap<String, String> map =
					new HashMap<String, String>();
			map.put("col_1", (String) Bookmarks.bookmarkNames.get(i));
			map.put("col_2", (String) Bookmarks.bookmarkUrls.get(i));
			fillMaps.add(map);
		}

		// fill in the bookmark row layout
		final SimpleAdapter bookMarkList =
				new SimpleAdapter(
						bookmarkContext.owner.bookmarks,
						fillMaps, R.layout.bookmarklistviewrow,
						from, to);

		// for the listview
		bookmarkContext.owner.bookmarks.listView.setAdapter(bookMarkList);
	}
}
