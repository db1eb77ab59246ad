// Stand-in for Google Play services ads (not rebuilt): an empty banner view that loads nothing and
// shows nothing. Layouts place it as <com.google.android.gms.ads.AdView>.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, whereas the real AdView is a ViewGroup holding the ad.
 */
public class AdView extends View
{

    public AdView(Context context)
    {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void destroy()
    {
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    /**
     * There is no ad service, so nothing is fetched.
     */
    public void loadAd(AdRequest request)
    {
    }
}
