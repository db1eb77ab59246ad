/*
 * Runs when the bookmark edit dialog is confirmed. It writes the two EditText values into the
 * shared name and URL lists at the owner's pendingIndex, saves and reloads the bookmarks, then
 * builds a new SimpleAdapter on the owner's listView so the edit appears.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to define the call-back when the bookmark edit popup is
 * confirmed.  It stores the edited name and URL, saves and reloads the
 * bookmarks, and refreshes the list.
 */

final class BookmarkSaveListener implements DialogInterface.OnClickListener
{
  final BookmarkOptionsListener bookmarkEntry;
  private final EditText nm;
  private final EditText url;

  BookmarkSaveListener(final BookmarkOptionsListener myBookmarkEntry,
                       final EditText name, final EditText URL)
  {
    bookmarkEntry = myBookmarkEntry;
    nm = name;
    url = URL;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    final List<HashMap<String, String>> listViewContents;

    dialog.dismiss();
    // pendingIndex must already be a valid position in both lists, because List.set replaces an
    // existing entry and cannot append one.
    Bookmarks.bookmarkNames.set(
    bookmarkEntry.owner.bookmarks.pendingIndex,
    nm.getText().toString());
    Bookmarks.bookmarkUrls.set(bookmarkEntry.owner.bookmarks.pendingIndex,
                               url.getText().toString());
    Bookmarks.saveBookmarks();
    Bookmarks.loadBookmarks();
    // Each key in from pairs with the view id at the same position in to, so col_1 fills the name
    // view and col_2 the URL view.
    final String[] from = {"col_1", "col_2"};
    final int[] to = {R.id.bm_row_urlname, R.id.bm_row_url};
    listViewContents = new ArrayList<>();
    // The loop length comes from bookmarkUrls, so bookmarkNames needs at least as many entries.
    for (int c = 0; c < Bookmarks.bookmarkUrls.size(); c++)
    {
      final HashMap<String, String> row = new HashMap<>();

      row.put("col_1", (String) Bookmarks.bookmarkNames.get(c));
      row.put("col_2", (String) Bookmarks.bookmarkUrls.get(c));
      listViewContents.add(row);
    }
    final SimpleAdapter adapt = new SimpleAdapter(
    bookmarkEntry.owner.bookmarks, listViewContents,
    R.layout.bookmarklistviewrow, from, to);
    bookmarkEntry.owner.bookmarks.listView.setAdapter(adapt);
  }
}
