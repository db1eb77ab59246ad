// Replacement for the chart library (written from the app's calls): records where the pie chart b
// drew each slice.
package org.achartengine.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class c
    implements Serializable
{

    c()
    {
        segments = new ArrayList<Segment>();
    }

    void a(int radius, int centerX, int centerY)
    {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * True when a slice is recorded for each of the count values.
     */
    boolean a(int count)
    {
        return segments.size() == count;
    }

    void a()
    {
        segments.clear();
    }

    void a(int index, float value, float startAngle, float sweepAngle)
    {
        segments.add(new Segment(index, value, startAngle, sweepAngle));
    }

    private static final class Segment
        implements Serializable
    {

        Segment(int index, float value, float startAngle, float sweepAngle)
        {
            this.index = index;
            this.value = value;
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        final int index;
        final float value;
        final float startAngle;
        final float sweepAngle;
    }

    private int radius;
    private int centerX;
    private int centerY;
    private final List<Segment> segments;
}
