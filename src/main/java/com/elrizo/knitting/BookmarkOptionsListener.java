/*
 * Handles the three-item options menu for a bookmark chosen in the owner's bookmarks screen,
 * reading the pending name and URL that screen holds. Choice 0 opens the bookmark in the shared
 * Knitweb browser views and closes the screen. Choice 1 builds an edit form whose Update button
 * receives both fields, and choice 2 asks for a delete confirmation.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BookmarkOptionsListener implements DialogInterface.OnClickListener {
    final BookmarkItemClickListener owner;

    BookmarkOptionsListener(BookmarkItemClickListener bookmarkItemClickListener) {
        this.owner = bookmarkItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // Each choice is tested by its own if, so a position other than 0, 1 or 2 does nothing.
        if (position == 0) {
            dialog.dismiss();
            // The address bar text is set before loading so that it matches the page being opened;
            // both calls read the same pendingUrl.
            Knitweb.urlText.setText(this.owner.bookmarks.pendingUrl);
            Knitweb.webView.loadUrl(this.owner.bookmarks.pendingUrl);
            this.owner.bookmarks.finish();
        }
        if (position == 1) {
            AlertDialog.Builder editDialog = new AlertDialog.Builder(this.owner.bookmarks);
            editDialog.setTitle("Edit Bookmark");
            EditText nameEdit = new EditText(this.owner.bookmarks);
            // The name field capitalises each word, while the location field below is single-line
            // so the URL stays on one row.
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            nameEdit.setText(this.owner.bookmarks.pendingName);
            EditText urlEdit = new EditText(this.owner.bookmarks);
            urlEdit.setSingleLine();
            urlEdit.setText(this.owner.bookmarks.pendingUrl);
            TextView nameLable = new TextView(this.owner.bookmarks);
            nameLable.setText(" Name");
            TextView urlLable = new TextView(this.owner.bookmarks);
            urlLable.setText(" Location");
            LinearLayout parent = new LinearLayout(this.owner.bookmarks);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.addView(nameLable);
            parent.addView(nameEdit);
            parent.addView(urlLable);
            parent.addView(urlEdit);
            editDialog.setView(parent);
            // BookmarkSaveListener receives the two fields themselves, so it reads whatever the
            // user has typed by the time Update is pressed.
            editDialog.setPositiveButton("Update", new BookmarkSaveListener(this, nameEdit, urlEdit));
            editDialog.setNegativeButton("Cancel", new OwnerCancelListener(this));
            editDialog.show();
        }
        if (position == 2) {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this.owner.bookmarks);
            deleteDialog.setTitle("Delete Bookmark");
            deleteDialog.setMessage(this.owner.bookmarks.pendingName);
            deleteDialog.setCancelable(true).setNegativeButton("Cancel", new CancelListener(this)).setPositiveButton("Delete", new BookmarkDeleteListener(this));
            deleteDialog.create().show();
        }
    }
}
