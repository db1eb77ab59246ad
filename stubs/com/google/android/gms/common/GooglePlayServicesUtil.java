// Stand-in for Google Play services (not rebuilt): the availability check.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil
{

    private GooglePlayServicesUtil()
    {
    }

    /**
     * Play services are never present here, so every screen hides its ad banner.
     */
    public static int isGooglePlayServicesAvailable(Context context)
    {
        // The real method checks the installed Play services.
        return ConnectionResult.SERVICE_MISSING;
    }
}
