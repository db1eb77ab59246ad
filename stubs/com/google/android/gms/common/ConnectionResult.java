// Stand-in for Google Play services (not rebuilt): only the result codes the app compares with.
package com.google.android.gms.common;

public final class ConnectionResult
{

    private ConnectionResult()
    {
    }

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
