package com.elrizo.knitting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Scrolls the owner's scroller to the end. post queues the scroll to run later on the UI thread
 * instead of during this click.
 */
final class PatternPostClickListener implements OnClickListener
{
    /**
     * A reference to our parent object
     */
    final Edithtmlpattern owner;

    /**
     * Constructor to save the reference to our parent
     * @param newOwner the parent class
     */
    PatternPostClickListener(final Edithtmlpattern newOwner)
    {
        super();
        owner = newOwner;
    }

    /**
     * The onClick method
     * 
     * @param v the view that call us (not used)
     */
    @Override
    public final void onClick(final View v)
    {
        // Pass in a scroll to the end
        owner.scroller.post(new ScrollToEndRunnable(this));
    }
    
}
