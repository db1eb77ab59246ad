/*
 * Fires finish on the owning sizeguide when the callback's onFinish is called.
 */
package com.elrizo.knitting;

final class SizeGuideFinishAdapter implements FinishCallback
{
    final sizeguide owner;

    SizeGuideFinishAdapter(sizeguide p)
    {
        owner = p;
    }

    @Override
    public final void onFinish()
    {
        owner.finish();
    }
}
