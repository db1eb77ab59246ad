// Replacement for the chart library (written from the app's calls): builds the Intent that shows a
// pie chart. The class is named a_2 because the package org.achartengine.a takes the name a.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

public class a_2
{

    private a_2()
    {
    }

    /**
     * An Intent for GraphicalActivity, carrying the pie chart of series as the "chart" extra.
     */
    public static Intent a(Context context, org.achartengine.b.a series, org.achartengine.c.a renderer)
    {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra("chart", new org.achartengine.a.b(series, renderer));
        return intent;
    }
}
