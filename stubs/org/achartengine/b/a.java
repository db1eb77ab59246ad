// Replacement for the chart library (written from the app's calls): a series of named values, one
// pie slice each.
package org.achartengine.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class a
    implements Serializable
{

    public a(String title)
    {
        this.title = title;
        categories = new ArrayList<String>();
        values = new ArrayList<Double>();
    }

    /**
     * Adds a slice named category with the given value.
     */
    public void a(String category, double value)
    {
        categories.add(category);
        values.add(Double.valueOf(value));
    }

    public int a()
    {
        return categories.size();
    }

    public double a(int index)
    {
        return values.get(index).doubleValue();
    }

    public String b(int index)
    {
        return categories.get(index);
    }

    private String title;
    private final List<String> categories;
    private final List<Double> values;
}
