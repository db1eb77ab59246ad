/*
 * Abstract chart base holding an org.achartengine.b.b series, an org.achartengine.c.c renderer and
 * a map from integer keys to double arrays.
 */
package org.achartengine.a;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

public abstract class f extends a
{

    protected f()
    {
        d = new HashMap();
        e = new HashMap();
    }

    public final org.achartengine.c.c a()
    {
        return b;
    }

    public final org.achartengine.b.b b()
    {
        return a;
    }

    public final double[] a(int i)
    {
        return (double[])d.get(Integer.valueOf(i));
    }

    /**
     * Maps a screen point back to values through rectangle c. x runs linearly from c.left across
     * the width onto b.b(scale)..b.d(scale), and y from c's bottom to b.f(scale) and its top to
     * b.h(scale). Example: left 0, width 100 and range 0 to 10 turn x = 25 into 2.5.
     */
    public final double[] a(float x, float y, int scale)
    {
        return (new double[] {
            b.b(scale) + ((b.d(scale) - b.b(scale)) * (double)(x - (float)c.left)) / (double)c.width(), (b.h(scale) - b.f(scale)) * (double)((float)(c.top + c.height()) - y) / (double)c.height() + b.f(scale)
        });
    }

    protected org.achartengine.b.b a;
    protected org.achartengine.c.c b;
    private Rect c;
    private final Map d;
    private Map e;
}
