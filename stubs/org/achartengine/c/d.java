// Replacement for the chart library (written from the app's calls): the orientation of an XY chart.
package org.achartengine.c;

public enum d
{
    HORIZONTAL,
    VERTICAL
}
