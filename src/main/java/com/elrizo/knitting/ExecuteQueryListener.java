/*
 * Each click creates and executes a new PatternImportTask bound to the owning main activity.
 */
package com.elrizo.knitting;

import android.view.View;

final class ExecuteQueryListener implements View.OnClickListener {
	final main activity;
	
	ExecuteQueryListener(main activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {						
		new PatternImportTask(activity).execute();
	}
}
