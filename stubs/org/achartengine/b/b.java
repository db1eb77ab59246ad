// Replacement for the chart library (written from the app's calls): the data set type of the XY chart
// base class, which the app never creates.
package org.achartengine.b;

import java.io.Serializable;

public class b
    implements Serializable
{

    public b()
    {
    }
}
