// Replacement for the chart library (written from the app's calls): a view that draws a chart over
// its whole area.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class GraphicalView extends View
{

    public GraphicalView(Context context, org.achartengine.a.a chart)
    {
        super(context);
        this.chart = chart;
        paint = new Paint();
    }

    /**
     * A pie keeps the centre of its first draw, so a new size (such as after rotation) clears it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if(chart instanceof org.achartengine.a.e)
        {
            ((org.achartengine.a.e)chart).a(0x7fffffff);
            ((org.achartengine.a.e)chart).b(0x7fffffff);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Unlike the real GraphicalView, this one has no zoom buttons and no touch panning.
        chart.a(canvas, 0, 0, getWidth(), getHeight(), paint);
    }

    private final org.achartengine.a.a chart;
    private final Paint paint;
}
