// Stand-in for Google Play services ads (not rebuilt): an empty banner view that loads nothing and
// shows nothing. Layouts place it as <com.google.android.gms.ads.AdView>.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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

    /**
     * destroy()
     */
    public void a()
    {
    }

    /**
     * pause()
     */
    public void b()
    {
    }

    /**
     * resume()
     */
    public void c()
    {
    }

    /**
     * loadAd(): there is no ad service, so nothing is fetched.
     */
    public void a(b_2 request)
    {
    }

    public void destroy()
    {
        a();
    }

    public void pause()
    {
        b();
    }

    public void resume()
    {
        c();
    }

    public void loadAd(AdRequest request)
    {
        a(request);
    }
}
