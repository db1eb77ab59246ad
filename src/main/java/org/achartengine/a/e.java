/*
 * Base for charts built from an org.achartengine.b.a series and a renderer. It stores both, plus a
 * center point whose coordinates start at Integer.MAX_VALUE to mean not yet set; the pie chart
 * fills them with the middle of its area. It also draws the title centered across the width and a
 * legend shape as a 10 by 10 square centered on the given y.
 */
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class e extends a
{

    public e(org.achartengine.b.a series, org.achartengine.c.a renderer)
    {
        c = 0x7fffffff;
        d = 0x7fffffff;
        a = series;
        b = renderer;
    }

    public final void a(Canvas canvas, int i, int j, int k, Paint paint)
    {
        if(b.j())
        {
            paint.setColor(b.g());
            paint.setTextAlign(android.graphics.Paint.Align.CENTER);
            paint.setTextSize(b.b());
            canvas.drawText(b.a(), k / 2 + i, j + b.b(), paint);
        }
    }

    public final void a(Canvas canvas, float f, float f1, Paint paint)
    {
        canvas.drawRect(f, f1 - 5F, f + 10F, f1 + 5F, paint);
    }

    public final org.achartengine.c.a a()
    {
        return b;
    }

    public final int b()
    {
        return c;
    }

    public final int c()
    {
        return d;
    }

    public final void a(int i)
    {
        c = i;
    }

    public final void b(int i)
    {
        d = i;
    }

    protected org.achartengine.b.a a;
    protected org.achartengine.c.a b;
    protected int c;
    protected int d;
}
