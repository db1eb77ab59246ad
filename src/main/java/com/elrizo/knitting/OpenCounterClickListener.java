/*
 * Closes dialog 9 and opens counter_pat for the selected pattern. It passes the pattern's database
 * id, file path and in-use flag from static fields of patterns, plus "patterns" as sender_id.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

final class OpenCounterClickListener implements View.OnClickListener {
	final patterns activity;

	OpenCounterClickListener(final patterns activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.dismissDialog(9);
		final Intent intent4 = new Intent(activity.getApplicationContext(),
				counter_pat.class);
		intent4.putExtra("db_id", patterns.patternId);
		intent4.putExtra("filename", patterns.patternFilePath);
		intent4.putExtra("sender_id", "patterns");
		intent4.putExtra("inuse", patterns.inUse);
		activity.startActivity(intent4);
	}
}
