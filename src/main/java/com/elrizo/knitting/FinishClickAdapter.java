/*
 * Fires finish on the owning rowincdec when the callback's onFinish is called.
 */
package com.elrizo.knitting;

final class FinishClickAdapter implements FinishCallback
{
    final rowincdec owner;

    FinishClickAdapter(rowincdec p)
    {
        owner = p;
    }

    @Override
    public final void onFinish()
    {
        owner.finish();
    }
}
