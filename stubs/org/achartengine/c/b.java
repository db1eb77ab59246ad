// Replacement for the chart library (written from the app's calls): the settings of one pie slice.
package org.achartengine.c;

import java.io.Serializable;

public class b
    implements Serializable
{

    public b()
    {
        color = 0xff0000ff;
    }

    public void a(int color)
    {
        this.color = color;
    }

    public int a()
    {
        return color;
    }

    private int color;
}
