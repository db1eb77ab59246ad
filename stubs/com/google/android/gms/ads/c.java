// Stand-in for Google Play services ads (not rebuilt): the ad request builder, under its obfuscated name.
package com.google.android.gms.ads;

public class c
{

    public c()
    {
    }

    /**
     * setGender(): no ad is ever fetched, so the targeting is not kept.
     */
    public c a(int gender)
    {
        return this;
    }

    public AdRequest a()
    {
        return new AdRequest();
    }
}
