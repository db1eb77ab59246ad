/*
 * Draws a pie chart: it sums the series values and collects titles, sizes the legend, then draws
 * each value as a slice whose sweep is its share of 360 degrees with its label. The legend and the
 * title from the base classes come last.
 */
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class b extends e
{

    public b(org.achartengine.b.a series, org.achartengine.c.a renderer)
    {
        super(series, renderer);
        e = new c();
    }

    @Override
    public final void a(Canvas canvas, int x, int y, int width, int height, Paint paint)
    {
        paint.setAntiAlias(b.p());
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTextSize(b.h());
        org.achartengine.c.a renderer = b;
        // Legend height starts at a fifth of the height; renderer.y() replaces it when k() is
        // false or y() is nonzero, and 4/3 of h() replaces it when k() is false and j() true. If
        // m() is true, a calculate-only legend pass decides it.
        int legendSize = height / 5;
        int configuredSize = renderer.y();
        if(!renderer.k() || configuredSize != 0)
            legendSize = configuredSize;
        if(!renderer.k() && renderer.j())
            legendSize = (int)(renderer.h() * 4.0F / 3.0F + 0.0F);
        int right = x + width;
        int count = a.a();
        String titles[] = new String[count];
        double total = 0.0D;
        for(int index = 0; index < count; index++)
        {
            total = a.a(index) + total;
            titles[index] = a.b(index);
        }

        if(b.m())
            legendSize = a(canvas, b, titles, x, right, y, width, height, legendSize, paint, true);
        int bottom = (y + height) - legendSize;
        if(renderer.f())
        {
            paint.setColor(renderer.e());
            paint.setStyle(android.graphics.Paint.Style.FILL);
            canvas.drawRect(x, y, right, y + height, paint);
        }
        float angle = 0.0F;
        // The radius is 0.35 of the smaller side of the area above the legend, scaled by q(); a
        // 400 by 400 area gives 140 × q(). The center is set only while it still holds the
        // MAX_VALUE mark, so later draws keep it unless it is set through e's setters.
        int radius = (int)(Math.min(Math.abs(right - x), Math.abs(bottom - y)) * 0.35D * b.q());
        if(c == 0x7fffffff)
            c = (x + right) / 2;
        if(d == 0x7fffffff)
            d = (bottom + y) / 2;
        e.a(radius, c, d);
        boolean buildMap = !e.a(count);
        if(buildMap)
            e.a();
        float shortRadius = (float)radius * 0.9F;
        float longRadius = (float)radius * 1.1F;
        RectF rectf = new RectF(c - radius, d - radius, c + radius, radius + d);
        List labelAreas = new ArrayList();
        for(int index = 0; index < count; index++)
        {
            paint.setColor(b.a(index).a());
            float value = (float)a.a(index);
            // Example: values 1 and 3 give sweeps of 90 and 270 degrees, drawn one after the other
            // from angle 0.
            float sweep = (float)(value / total * 360D);
            canvas.drawArc(rectf, angle, sweep, true, paint);
            a(canvas, a.b(index), b, labelAreas, c, d, shortRadius, longRadius, angle, sweep, x, right, b.g(), paint);
            if(buildMap)
                e.a(index, value, angle, sweep);
            angle += sweep;
        }

        labelAreas.clear();
        a(canvas, b, titles, x, right, y, width, height, legendSize, paint, false);
        a(canvas, x, y, width, paint);
    }

    private c e;
}
