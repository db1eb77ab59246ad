/*
 * Dialog button handler that cancels the dialog and starts counter_pat for the filename given at
 * construction.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPatternListener implements DialogInterface.OnClickListener {
	private final String filename;
	final CounterOpenListener owner;
	
	OpenPatternListener(CounterOpenListener owner, String filename) {
		this.owner=owner;
		this.filename=filename;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
        Intent intent = new Intent(owner.owner.getApplicationContext(), counter_pat.class);
        // Besides the filename, db_id comes from pendingText and inuse from selectedIndex on the
        // owner's owner; both are read at click time, not at construction.
        intent.putExtra("filename", filename);
        intent.putExtra("db_id",owner.owner.pendingText);
        intent.putExtra("sender_id", "main");
        intent.putExtra("inuse", owner.owner.selectedIndex);
		owner.owner.startActivity(intent);
	}

}
