// Stand-in for Google Play services (not rebuilt): the availability check under its obfuscated name.
package com.google.android.gms.common;

import android.content.Context;

public final class g
{

    private g()
    {
    }

    /**
     * Play services are never present here, so every screen hides its ad banner.
     */
    public static int a(Context context)
    {
        return ConnectionResult.SERVICE_MISSING;
    }
}
