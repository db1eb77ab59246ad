/*
 * Cancels the search filter dialog without touching owner.filterClause, so the list keeps its
 * current filter.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SearchFilterCancelListener implements DialogInterface.OnClickListener {
	final patterns owner;
	SearchFilterCancelListener (patterns owner) {
        this.owner = owner;
    }

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
