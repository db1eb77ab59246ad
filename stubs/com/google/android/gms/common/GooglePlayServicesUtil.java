// Stand-in for Google Play services (not rebuilt): the availability check under its public name.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil
{

    private GooglePlayServicesUtil()
    {
    }

    public static int isGooglePlayServicesAvailable(Context context)
    {
        return g.a(context);
    }
}
