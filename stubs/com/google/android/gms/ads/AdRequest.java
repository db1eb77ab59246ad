// Stand-in for Google Play services ads (not rebuilt): an ad request and its builder.
package com.google.android.gms.ads;

public final class AdRequest
{

    AdRequest()
    {
    }

    public static final int GENDER_FEMALE = 2;

    public static final class Builder
    {

        public Builder()
        {
        }

        /**
         * No ad is ever fetched, so the targeting is not kept.
         */
        public Builder setGender(int gender)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
