/*
 * Shows a cancelable dialog with a fixed table of yarn weights and their needle-size ranges in
 * millimetres, built again on every click from the main activity's appContext.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

final class NeedleSizeListener implements View.OnClickListener {
	final main activity;
	
	NeedleSizeListener(main activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder build = new AlertDialog.Builder(activity.appContext);
		
		build.setTitle("Yarn Weight to Needle Size Reference");
		// Each entry is a weight-name line followed by a tab-indented range, with blank lines
		// between entries.
		build.setMessage("1, 2 & 3Ply / Lace / Fingering\n\t2 to 3.5 mm\n\n4Ply / Sport / Baby\n\t3 to 4 mm\n\nDouble / Light Worsted\n\t3.5 to 4.5 mm\n\nAran / Fisherman / Worsted\n\t4 to 5.5 mm\n\nChunky / Bulky / Rug\n\t5.5 to 7 mm\n\nSuper Chunky / Extra Bulky\n\t7 to 12 mm\n\nBig\n\t9 to 20 mm")
		.setCancelable(true);
		
			final AlertDialog alert = build.create();
			
			alert.show();
	}
}
