// Stand-in for Google Play services ads (not rebuilt): an ad request, under its obfuscated name.
package com.google.android.gms.ads;

public class b_2
{

    b_2()
    {
    }
}
