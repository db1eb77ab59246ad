// Replacement for the chart library (written from the app's calls): the screen that shows the chart
// an Intent from a_2 carries.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class GraphicalActivity extends Activity
{

    public GraphicalActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The chart draws its own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the real activity, any "title" extra is ignored.
        org.achartengine.a.a chart = (org.achartengine.a.a)getIntent().getSerializableExtra("chart");
        setContentView(new GraphicalView(this, chart));
    }
}
