/*
 * Counts stored patterns per garment category and opens a chart of the counts once a view
 * transition ends. Categories come from the comma-separated 'garments' preference and are sorted,
 * and each one is counted by its own query on the patterns table. Nonzero counts are passed to a
 * fresh dataset on the main activity, and colours from the activity's shared palette build the
 * renderer. The Intent made from both is started by a GarmentsCallback handed to ViewTransition.
 */
package com.elrizo.knitting;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.a_2;

final class GarmentsListener implements View.OnClickListener {
	final main activity;
	
	GarmentsListener(main activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.chartDataset=new org.achartengine.b.a("Garments");
		
		// The default begins with a comma, so split yields a leading empty entry; for example,
		// ',Jacket' gives '' and 'Jacket'.
		String garments=main.prefs.getString("garments", ",Afghan/Throw/Blanket,Bolero/Shrug,Cardigan,Doll/Toy,Dress,Home,Flower,Jacket,Jumper,Misc,Poncho,Shawl/Wrap,Tank/Vest,Top,Waistcoat,Winterwear");
		
        List<String> list = new ArrayList<String>(Arrays.asList(garments.split(",")));
        
        java.util.Collections.sort(list, new NaturalStringComparator());

        for (int i = 0; i<list.size(); i++) {
        	
            // The empty entry must match exactly, since LIKE '%%' would match any non-null
            // garment. Other entries match as substrings, so 'Cardigan/Jacket' counts under both
            // Cardigan and Jacket. Single quotes are doubled to stay inside the SQL literal.
            if (list.get(i).equals(""))
    			activity.cursor=main.database.rawQuery("SELECT count(*) FROM patterns WHERE garment = '" + list.get(i).replace("'", "''") + "'", null);
            else
    			activity.cursor=main.database.rawQuery("SELECT count(*) FROM patterns WHERE garment LIKE '%" + list.get(i).replace("'", "''") + "%'", null);
            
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
		activity.chartRenderer.a("Garments");
		
		Intent intent = null;
		
		new Placeholder();
		
		intent = a_2.a(activity.appContext, activity.chartDataset, activity.chartRenderer);

		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		 
		 ViewTransition.run(activity.findViewById(R.id.container), activity.getWindowManager(), new GarmentsCallback(this,intent));
	}
	
}
