/*
 * Counts stored patterns per gender value from the comma-separated 'genders' preference and opens
 * a chart of them after a view transition. Entries are sorted and each is counted with an
 * exact-match query on the patterns table. Nonzero counts are passed to a fresh dataset on the
 * main activity, and colours from the shared palette build the renderer. The resulting Intent is
 * started by a GendersCallback.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.a_2;

final class GendersListener implements View.OnClickListener {
	final main activity;
	
	GendersListener(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.chartDataset=new org.achartengine.b.a("Genders");
		
		String genders=main.prefs.getString("genders", ",Baby,Child,Family,Home,Men,Pet,Woman");
		
        List<String> list = new ArrayList<String>(Arrays.asList(genders.split(",")));
        
        java.util.Collections.sort(list, new NaturalStringComparator());

        for (int i = 0; i<list.size(); i++) {
        		
			// Unlike the garment and yarn listeners, every entry uses exact equality here,
			// including the leading empty one from the default's first comma. So 'Home' does not
			// count a row holding 'Family/Home'.
			activity.cursor=main.database.rawQuery("SELECT count(*) FROM patterns WHERE gender = '" + list.get(i).replace("'", "''") + "'", null);
			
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
			if (i>=activity.chartColors.length)
				new_cols[i]=activity.chartColors[i%activity.chartColors.length];
			else
				new_cols[i]=activity.chartColors[i];
		}
		
		activity.chartRenderer=main.buildChartRenderer(new_cols);
		activity.chartRenderer.a("Genders");		
		
		Intent intent = null;
		
		new Placeholder();
		
		intent = a_2.a(activity.appContext, activity.chartDataset, activity.chartRenderer);

		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		 
		 ViewTransition.run(activity.findViewById(R.id.container), activity.getWindowManager(), new GendersCallback(this,intent));
	}
	
}
