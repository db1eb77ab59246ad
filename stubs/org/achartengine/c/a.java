// Replacement for the chart library (written from the app's calls): the settings of a whole pie
// chart, with one slice renderer per series value.
package org.achartengine.c;

import android.content.res.Resources;
import android.util.TypedValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class a
    implements Serializable
{

    public a()
    {
        title = "";
        titleTextSize = 12F;
        labelsTextSize = 12F;
        legendTextSize = 12F;
        showLegend = true;
        renderers = new ArrayList<b>();
    }

    public String a()
    {
        return title;
    }

    public void a(String title)
    {
        this.title = title;
    }

    public float b()
    {
        return titleTextSize;
    }

    /**
     * Sets the title to the chart's heading size.
     */
    public void c()
    {
        titleTextSize = toPixels(22F);
    }

    public void a(b renderer)
    {
        renderers.add(renderer);
    }

    public b a(int index)
    {
        return renderers.get(index);
    }

    public int d()
    {
        return renderers.size();
    }

    /**
     * Background colour, drawn only when f() is true.
     */
    public int e()
    {
        return 0xff000000;
    }

    /**
     * The chart draws no background of its own: the window's shows through.
     */
    public boolean f()
    {
        return false;
    }

    /**
     * Colour of the title and the slice labels: light grey, readable on the dark window.
     */
    public int g()
    {
        return 0xffcccccc;
    }

    public float h()
    {
        return labelsTextSize;
    }

    /**
     * Sets the slice labels to the chart's text size.
     */
    public void i()
    {
        labelsTextSize = toPixels(15F);
    }

    /**
     * Whether the title and the slice labels are drawn.
     */
    public boolean j()
    {
        return true;
    }

    public boolean k()
    {
        return showLegend;
    }

    /**
     * Hides the legend: the slice labels name every slice already.
     */
    public void l()
    {
        showLegend = false;
    }

    /**
     * Whether the legend is measured before the pie is laid out.
     */
    public boolean m()
    {
        return false;
    }

    public float n()
    {
        return legendTextSize;
    }

    /**
     * Sets the legend to the chart's text size.
     */
    public void o()
    {
        legendTextSize = toPixels(15F);
    }

    public boolean p()
    {
        return true;
    }

    /**
     * Factor on the pie's radius.
     */
    public float q()
    {
        return 1F;
    }

    /**
     * Height of the legend area; 0 leaves it to the chart.
     */
    public int y()
    {
        return 0;
    }

    /**
     * Pixels for a text size in sp, so that text keeps its size on dense screens.
     */
    private static float toPixels(float sp)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private String title;
    private float titleTextSize;
    private float labelsTextSize;
    private float legendTextSize;
    private boolean showLegend;
    private final List<b> renderers;
}
