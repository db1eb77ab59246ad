// Replacement for the chart library (written from the app's calls): the settings of an XY chart,
// which only the XY chart base class names and the app never creates.
package org.achartengine.c;

public class c extends a
{

    public c()
    {
    }

    public d A()
    {
        // A fixed value, as this stub has no setter for orientation.
        return d.HORIZONTAL;
    }

    /**
     * Lowest x of the axis scale. Nothing sets the axis range, so it and the three below are NaN.
     */
    public double b(int scale)
    {
        return Double.NaN;
    }

    public double d(int scale)
    {
        return Double.NaN;
    }

    public double f(int scale)
    {
        return Double.NaN;
    }

    public double h(int scale)
    {
        return Double.NaN;
    }
}
