// Stand-in for Google Play services ads (not rebuilt): an ad request, under its public name.
package com.google.android.gms.ads;

public final class AdRequest extends b_2
{

    AdRequest()
    {
    }

    public static final int GENDER_FEMALE = 2;

    /**
     * The public names of the builder c.
     */
    public static final class Builder extends c
    {

        public Builder()
        {
        }

        public Builder setGender(int gender)
        {
            a(gender);
            return this;
        }

        public AdRequest build()
        {
            return a();
        }
    }
}
