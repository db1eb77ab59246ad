/*
 * Counts stored patterns per yarn type and opens a chart of the counts after a view transition.
 * Types come from the comma-separated 'wools' preference and are sorted, and each gets its own
 * count query on the wooltype column. Nonzero counts are passed to a fresh dataset on the main
 * activity, and colours from its shared palette build the renderer. The Intent made from both is
 * started by a WoolsCallback.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.a_2;

final class WoolsListener implements View.OnClickListener {
	final main activity;
	
	WoolsListener(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.chartDataset=new org.achartengine.b.a("Yarn");
		
		String wools=main.prefs.getString("wools", ",4Ply / Sport,Double / Lt Worsted,Aran / Fisherman,Chunky / Bulky,Extra Chunky / Extra Bulky");
		
        List<String> list = new ArrayList<String>(Arrays.asList(wools.split(",")));
        
        java.util.Collections.sort(list, new NaturalStringComparator());

        for (int i = 0; i<list.size(); i++) {
        	
            // The leading comma in the preference gives an empty entry, which is matched exactly
            // and labelled None. Other types match as substrings, so 'Aran / Fisherman' also
            // counts a row storing 'Aran / Fisherman, Chunky / Bulky'.
            if (list.get(i).equals(""))
    			activity.cursor=main.database.rawQuery("SELECT count(*) FROM patterns WHERE wooltype = '" + list.get(i).replace("'", "''") + "'", null);
            else
    			activity.cursor=main.database.rawQuery("SELECT count(*) FROM patterns WHERE wooltype LIKE '%" + list.get(i).replace("'", "''") + "%'", null);
            
			activity.cursor.moveToFirst();

			if (activity.cursor.getInt(0)>0) {
	        	if (list.get(i).equals(""))
					activity.chartDataset.a("None",activity.cursor.getInt(0));
	        	else
					activity.chartDataset.a(list.get(i),activity.cursor.getInt(0));
			}
		}
		
		main.shuffleArray(activity.chartColors);
		
		final int [] new_cols = new int[activity.chartDataset.a()];
		
		// Wrap around the palette when there are more slices than colours
		for (int i=0; i<new_cols.length; i++) {
			// For example, with 8 palette colours, index 9 takes colour 9 % 8 = 1.
			if (i>=activity.chartColors.length)
				new_cols[i]=activity.chartColors[i%activity.chartColors.length];
			else
				new_cols[i]=activity.chartColors[i];
		}
		
		activity.chartRenderer=main.buildChartRenderer(new_cols);
		activity.chartRenderer.a("Yarn Types");	
		
		Intent intent = null;
		
		new Placeholder();
		
		intent = a_2.a(activity.appContext, activity.chartDataset, activity.chartRenderer);

		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		 
		 ViewTransition.run(activity.findViewById(R.id.container), activity.getWindowManager(), new WoolsCallback(this,intent));
	}
	
}
