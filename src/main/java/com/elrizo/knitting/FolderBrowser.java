/*
 * Lets the user walk the folder tree from external storage and choose one folder. currentFolder
 * holds the position between listings, and listFolder empties the shared adapter and builds a
 * fresh dialog each time the folder changes. A row click first moves currentFolder and then hands
 * over to FolderReadCheckListener. The callback must be set before Select can be handled, because
 * the Select branch calls it directly.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

/**
 * Folder chooser. Each listing of currentFolder is a new AlertDialog over the FolderListAdapter
 * rows: the up row and the folders below it. A row click closes the listing and opens that folder
 * through FolderReadCheckListener; Select hands the listed folder's path to the callback.
 */
public final class FolderBrowser implements DialogInterface.OnClickListener {
	final Context context;
	final FolderListAdapter adapter;
	File currentFolder;
	StringCallback callback;
	AlertDialog dialog;

	// The opener is the listener that created the browser; the picked folder goes to the callback.
	FolderBrowser(Context context, DialogInterface.OnClickListener opener) {
		super();
		this.context = context;
		adapter = new FolderListAdapter(this);
		// Browsing starts at the external storage root, and FolderEntry is a File, so the same
		// field also holds later row items.
		currentFolder = new FolderEntry(this, Environment.getExternalStorageDirectory().getPath());
	}
	public final Context getContext() {
		return context;
	}
	public final void setCallback(StringCallback callback) {
		this.callback = callback;
	}
	public final void show() {
		listFolder();
	}
	public final void listFolder() {
		// The adapter is reused across listings, so the previous folder's rows must be removed
		// before new ones are added.
		adapter.clear();
		if (currentFolder.getParent() != null) adapter.addItem(new FolderEntry(this, currentFolder, (byte) 0));
		// listFiles gives null for a folder that can't be listed; only the up row is shown then.
		File[] files = currentFolder.listFiles();
		if (files != null) {
			// Sorting by File's natural order lists the subfolders by path; plain files are
			// dropped in the loop below.
			Arrays.sort(files);
			for (File file : files) {
				if (file.isDirectory()) adapter.addItem(new FolderEntry(this, file));
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(currentFolder.getPath());
		builder.setAdapter(adapter, this);
		builder.setPositiveButton("Select", this);
		builder.setNegativeButton("Cancel", new FolderBrowserDismissListener(this));
		dialog = builder.create();
		dialog.show();
	}
	// Rows (which >= 0) go up or open a folder; the Select button passes currentFolder on.
	@Override
	public final void onClick(DialogInterface dialogList, int which) {
		// Row indexes follow adapter order, so when an up row exists index 0 is that row. Cancel
		// has its own listener, so a negative value here comes from Select.
		if (which >= 0) {
			currentFolder = (File) adapter.getItem(which);
			// currentFolder is set before the check listener runs, so that listener acts on the
			// clicked folder.
			new FolderReadCheckListener(this).onClick(dialogList, which);
		} else callback.accept(currentFolder.getPath());
	}
}
