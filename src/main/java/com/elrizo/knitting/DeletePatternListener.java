/*
 * Deletes the selected pattern: it removes the pattern's PDF at grid.pendingPath, its photo at
 * grid.photoPath and the file named by the activity's patternName, deletes its row from the
 * patterns table, and then brings the list, the button label and the grid back in step. The
 * database, cursor, list view and parallel lists are static fields on patterns, shared with other
 * screens.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.widget.Toast;

import java.io.File;

final class DeletePatternListener implements android.content.DialogInterface.OnClickListener {
	final PatternMenuListener host;

	DeletePatternListener(PatternMenuListener host) {
		this.host = host;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		File file = new File(grid.pendingPath);
		if (file.exists()) {
			try {
				file.delete();
			} catch(Exception e) {
				Toast.makeText(this.host.itemClick.activity, "Unable to delete pdf file: " + grid.pendingPath, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this.host.itemClick.activity, new StringBuilder(String.valueOf(grid.pendingPath)).append(" file not in pattern folder.").toString(), Toast.LENGTH_LONG).show();
		}

		// Only a missing PDF is reported; a missing photo or third file is passed over silently.
		file = new File(grid.photoPath);
		if (file.exists()) {
			try {
				file.delete();
			} catch(Exception e) {
			}
		}

		file = new File(this.host.itemClick.activity.patternName);
		if (file.exists()) {
			try {
				file.delete();
			} catch(Exception e) {
			}
		}

		// The shared database may have been closed elsewhere, so it is reopened writable before
		// the delete.
		if (!patterns.database.isOpen()) {
			patterns.database = new DatabaseHelper(this.host.itemClick.activity).getWritableDatabase();
		}

		patterns.database.delete("patterns", "_id = ?", new String[]{String.valueOf(this.host.itemClick.activity.selectedPatternId)});
		patterns.cursorAdapter.notifyDataSetChanged();
		patterns.cursor.requery();
		patterns.cursorAdapter.getCursor().requery();
		patterns.listView.invalidateViews();
		// which is reused to hold the remaining row count, counted after the delete; 5 patterns
		// before gives the label "4 My Patterns".
		which = ((int)DatabaseUtils.queryNumEntries(patterns.database, "patterns"));
		main.listPatternsButton.setText(new StringBuilder(String.valueOf(which)).append(" My Patterns").toString());
		// The same key is removed from all the lists so they stay aligned with one another.
		patterns.ids.remove(this.host.itemClick.activity.selectedPosition);
		patterns.names.remove(this.host.itemClick.activity.selectedPosition);
		patterns.files.remove(this.host.itemClick.activity.selectedPosition);
		patterns.woolTypes.remove(this.host.itemClick.activity.selectedPosition);
		patterns.quantities.remove(this.host.itemClick.activity.selectedPosition);
		patterns.yarnLengths.remove(this.host.itemClick.activity.selectedPosition);
		patterns.needleSizes.remove(this.host.itemClick.activity.selectedPosition);
		// The grid adapter takes its count from patterns.ids and names by position, so it is
		// refreshed only after every list has shrunk.
		this.host.itemClick.activity.adapter.notifyDataSetChanged();
		this.host.itemClick.activity.gridView.invalidateViews();
		if (patterns.listView != null) {
			patterns.cursorAdapter.notifyDataSetChanged();
			patterns.listView.invalidateViews();
		}
	}
}
